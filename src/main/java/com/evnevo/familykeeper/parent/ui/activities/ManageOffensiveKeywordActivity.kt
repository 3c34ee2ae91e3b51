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
import app.extensions.SnackbarUtils
import app.extensions.StringForwarder
import app.extensions.ViewUtils
import app.extensions.launchRepeatOnLifecycle
import app.state2.LayoutType
import app.ui.callbacks.AbstractManageKeywordActivity
import callbacks.KeywordButtonWatcher
import app.ui.callbacks.KeywordDeleteClickHandler
import app.ui.callbacks.KeywordListCollector
import app.ui.callbacks.KeywordTextWatcher
import callbacks.OffensiveKeywordCollector
import app.ui.callbacks.OffensiveKeywordRefreshHandler
import app.ui.callbacks.OffensiveKeywordSearchHandler
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implementing (View) -> Unit lets the activity itself act as the click listener passed for
 * btnAdd.
 */
class ManageOffensiveKeywordActivity : AbstractManageKeywordActivity(),
    (View) -> Unit {

    var editingIndex = -1
    var childId: String? = null
    var keyword: OffensiveKeyword? = null
    val viewModel by viewModels<ManageOffensiveKeywordViewModel>()
    var keywordAdapter: FamilyItemAdapter? = null

    @Inject
    lateinit var analytics: AnalyticsHub


    override fun setupViews() {

        setupToolbar(binding.loadingBinding.toolbar, null)
        childId = intent.getStringExtra("ChildId")
        // All input wiring, observing and loading depend on the ChildId extra. Without it the
        // screen stays inert and add does nothing.
        childId?.let {
            // The search icon is set only when the field starts out empty.
            if (binding.cevKeyword.value.isEmpty()) {
                setSearchIcon()
            }
            binding.cevKeyword.editText.addTextChangedListener(KeywordTextWatcher(this))
            binding.cevKeyword.editText.addTextChangedListener(KeywordButtonWatcher(this))
            binding.cevKeyword.editText.addTextChangedListener(
                ViewClearingDebouncedWatcher(
                    null,
                    1.0,
                    StringForwarder(OffensiveKeywordSearchHandler(this, it))
                )
            )
            binding.cevKeyword.setOnDataCleared(OffensiveKeywordRefreshHandler(this, it))
        }
        ViewUtils.setClickListener(binding.btnAdd, this)

        childId?.let {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // drops below.
            launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
                OffensiveKeywordCollector(this@ManageOffensiveKeywordActivity, it)
                    .collect()
            }

            viewModel.keywords.observe(
                this,
                KeywordListCollector(this)
            )
        }
        childId?.let {
            // LOADING is set before the request so the keyword observer can switch it to CONTENT.
            binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
            viewModel.loadKeywords(it)
        }
    }

    override fun invoke(view: View) {
        // Only btnAdd is handled here; clicks from any other view are ignored.
        when (view.id) {
            R.id.btnAdd -> childId?.let { childId ->
                SnackbarUtils.hideKeyboard(binding.cevKeyword.editText)
                val value = binding.cevKeyword.value
                // The event is logged before the add runs, whatever its outcome, and the value may
                // be empty.
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.ManageKeywordsAdd,
                    value,
                    mapOf(
                        "child_id" to childId
                    )
                )
                binding.btnAdd.showLoading(null)
                // The add runs in viewModelScope, so it continues across activity recreation.
                viewModel.viewModelScope.launch {
                    viewModel.addKeyword(childId, value)
                }
            }
        }
    }


    companion object {

        fun ManageOffensiveKeywordActivity.setSearchIcon() {
            val searchDrawable =  ContextCompat.getDrawable(
                this@setSearchIcon,
                R.drawable.ic_search
            ) ?: binding.cevKeyword.defaultDrawable
            binding.cevKeyword.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                /* start = */ null,
                /* top = */ null,
                /* end = */ searchDrawable,
                /* bottom = */ null
            )
        }

        fun ManageOffensiveKeywordActivity.centerAddButton() {
            // Resetting first keeps an earlier adjustment from persisting when the error is hidden
            // again.
            ViewUtils.reset(binding.btnAdd)
            if (binding.cevKeyword.binding.tvError.visibility == View.VISIBLE) {
                binding.btnAdd.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    F = .5f
                }
            }
        }

        fun ManageOffensiveKeywordActivity.showKeywords(
            keywords: List<OffensiveKeyword>
        ) {
            binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
            // Each call builds a new adapter, replacing any earlier one, before submitting the
            // list.
            keywordAdapter =
                binding.stateBinding.rvKeywords.setupRecycler(
                    R.layout.item_keyword,
                    false,
                    this@showKeywords,
                    layoutType = LayoutType.FLEX_BOX,
                    listener = null,
                    callback = KeywordDeleteClickHandler(this@showKeywords)
                )
            binding.cevKeyword.clearError()
            keywordAdapter?.submitList(keywords)
        }


    }
}
