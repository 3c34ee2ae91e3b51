/*
 * Lists and adds offensive keywords for the child whose id comes from the "ChildId" intent extra.
 * setUpViews attaches text watchers, a debounced search and a clear handler to the input. It
 * starts lifecycle-bound observers and a LiveData collector, then shows LOADING while the view
 * model loads the keywords. The activity is itself the submit button's click listener and launches
 * addKeyword in the view model's scope. The companion extension functions set the input's search
 * icon, reposition the add button and render a keyword list. Without a child id, no input wiring,
 * observing or loading happens.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.core.ViewClearingDebouncedWatcher
import app.databinding.StatefulFormBinding
import app.extensions.SnackbarUtils
import app.extensions.StringForwarder
import app.extensions.ViewUtils
import app.extensions.launchRepeatOnLifecycle
import app.state2.LayoutType
import app.ui.callbacks.AbstractManageKeywordActivity
import app.ui.callbacks.KeywordButtonWatcher
import app.ui.callbacks.KeywordDeleteClickHandler
import app.ui.callbacks.KeywordListCollector
import app.ui.callbacks.KeywordTextWatcher
import app.ui.callbacks.SetObserversCoroutine
import app.ui.callbacks.OffensiveKeywordRefreshHandler
import app.ui.callbacks.OffensiveKeywordSearchHandler
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implementing (View) -> Unit lets the activity be passed directly as a click listener.
 */
class ManageOffensiveKeywordActivity : AbstractManageKeywordActivity<StatefulFormBinding>(),
    (View) -> Unit {

    var editingIndex = -1
    var childId: String? = null
    var keyword: OffensiveKeyword? = null
    val viewModel by viewModels<ManageOffensiveKeywordViewModel>()
    var keywordAdapter: FamilyItemAdapter? = null

    @Inject
    lateinit var analytics: AnalyticsHub


    override fun setUpViews() {

        setupToolbar(binding.loadingBinding.toolbar, null)
        childId = intent.getStringExtra("ChildId")
        childId?.let {
            // The search icon is set only if the input is already empty when the views are set up.
            if (binding.emailInput.value.isEmpty()) {
                setSearchIcon()
            }
            binding.emailInput.editText.addTextChangedListener(KeywordTextWatcher(this))
            binding.emailInput.editText.addTextChangedListener(KeywordButtonWatcher(this))
            // Text reaches OffensiveKeywordSearchHandler for this child through the debouncing
            // watcher, not on every keystroke like the two watchers above.
            binding.emailInput.editText.addTextChangedListener(
                ViewClearingDebouncedWatcher(
                    null,
                    1.0,
                    StringForwarder(OffensiveKeywordSearchHandler(this, it))
                )
            )
            binding.emailInput.onDataCleared = OffensiveKeywordRefreshHandler(this, it)
        }
        // The listener is attached even without a child id, but invoke then does nothing because
        // its branch is guarded by childId.
        ViewUtils.setClickListener(binding.submitButton, this)

        childId?.let {
            // The observers run in the block that launchRepeatOnLifecycle ties to the STARTED
            // state.
            launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
                SetObserversCoroutine(this@ManageOffensiveKeywordActivity, it)
                    .run(this)
            }

            viewModel.wordCheckState.observe(
                this,
                KeywordListCollector(this)
            )
        }
        childId?.let {
            // LOADING stays on until showKeywords switches the state view to CONTENT.
            binding.stateView.viewState = MultiStateView.ViewState.LOADING
            viewModel.loadKeywords(it)
        }
    }

    override fun invoke(view: View) {
        // Only the btnAdd id is handled; clicks from views with any other id are ignored.
        when (view.id) {
            R.id.btnAdd -> childId?.let { childId ->
                SnackbarUtils.hideKeyboard(binding.emailInput.editText)
                val value = binding.emailInput.value
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.ManageKeywordsAdd,
                    value,
                    mapOf(
                        "child_id" to childId
                    )
                )
                // The button shows loading before the add is launched, and the work runs in
                // viewModelScope, so it is tied to the view model rather than the activity.
                binding.submitButton.showLoading(null)
                viewModel.viewModelScope.launch {
                    viewModel.addKeyword(childId, value)
                }
            }
        }
    }


    companion object {

        fun ManageOffensiveKeywordActivity.setSearchIcon() {
            // getDrawable returns null if the resource cannot be loaded; the input's current end
            // icon is used instead.
            val searchDrawable =  ContextCompat.getDrawable(
                this@setSearchIcon,
                R.drawable.ic_search
            ) ?: binding.emailInput.endIcon
            binding.emailInput.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                /* start = */ null,
                /* top = */ null,
                /* end = */ searchDrawable,
                /* bottom = */ null
            )
        }

        fun ManageOffensiveKeywordActivity.centerAddButton() {
            ViewUtils.reset(binding.submitButton)
            // After the reset, the horizontal bias is set to 0.5 only while the input's error text
            // is visible.
            if (binding.emailInput.binding.tvError.visibility == View.VISIBLE) {
                binding.submitButton.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = .5f
                }
            }
        }

        fun ManageOffensiveKeywordActivity.showKeywords(
            keywords: List<OffensiveKeyword>
        ) {
            binding.stateView.viewState = MultiStateView.ViewState.CONTENT
            // Each call builds a new adapter for the recycler, replacing the previous one; delete
            // clicks on items go to KeywordDeleteClickHandler.
            keywordAdapter =
                binding.stateBinding.recyclerView.setupRecycler(
                    R.layout.item_keyword,
                    false,
                    this@showKeywords,
                    layoutType = LayoutType.FLEX_BOX,
                    listener = null,
                    callback = KeywordDeleteClickHandler(this@showKeywords)
                )
            // The input's error is cleared whenever a keyword list is shown, for example after a
            // successful load.
            binding.emailInput.clearError()
            keywordAdapter?.submitList(keywords)
        }


    }
}
