/*
 * Shows a parent's summary of a child's detections as a list inside a multi-state view. setUpViews
 * reads the child id, the deeplink flag and any summary groups from the intent, attaches the
 * adapter, starts lifecycle-bound observers and observes the summaries LiveData. A deeplink launch
 * or a missing or empty group list shows loading and asks the keyword view model to load keywords.
 * Otherwise the passed groups go straight into the summaries LiveData. The two suspend collectors
 * hand each view model's state flow to a collector object built around this activity.
 */
package com.evnevo.familykeeper.parent.ui.activities

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.showContent
import com.evnevo.familykeeper.ui.custom.showEmpty
import com.evnevo.familykeeper.ui.custom.showLoading
import app.ui.callbacks.AdapterClickHandler
import app.ui.callbacks.SummaryActivityBase
import app.ui.callbacks.SummaryListObserver
import app.ui.callbacks.SummaryObserversCoroutine
import app.ui.callbacks.SummaryStateCollector
import app.ui.callbacks.SummaryStateCollector2
import app.parent.coroutines.SummaryFetchCoroutine
import app.databinding.KeywordManageBaseBinding
import app.extensions.launchRepeatOnLifecycle
import app.extensions.hide as makeGone
import app.extensions.setVisible as makeVisible
import app.summary.SummaryParentAdapter
import kotlinx.coroutines.launch

class SummaryActivity : SummaryActivityBase<KeywordManageBaseBinding>() {
    /**
     * Lazy, so the adapter is built on first access, which is when setUpViews attaches it to the
     * recycler view.
     */
    val adapter : SummaryParentAdapter by lazy {
        SummaryParentAdapter()
    }

    companion object{
        const val TAG_ID = 0
    }

    val summaryViewModel by viewModels<SummaryViewModel>()
    var childId: String? = null
    val keywordViewModel by viewModels<ManageOffensiveKeywordViewModel>()
    private var fromDeeplink = false
    private var summaryGroups: ArrayList<SummaryNestedRecycler>? = null
    var adapterListener: SummaryParentAdapter.WordClickEvent? = null


    override fun setUpViews() {
        setupToolbar((binding as KeywordManageBaseBinding).toolbarInclude.toolbar, null, false, R.color.white)
        // If no "ChildId" extra is present this stays null, and the keyword load in the loading
        // branch is skipped.
        childId = intent.getStringExtra("ChildId")
        fromDeeplink = intent.getBooleanExtra("SUMMARY_FROM_DEEPLINK", false)
        summaryGroups = intent.getParcelableArrayListExtra("SummaryGroup")
        (binding as KeywordManageBaseBinding).recyclerView.adapter = adapter
        adapter.onChildClick = AdapterClickHandler(this)

        // The block runs only while the activity is at least STARTED and is launched again on each
        // return to that state.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            SummaryObserversCoroutine(this@SummaryActivity).observe(this)
        }
        // Registered before the branch below, so groups written into the summaries LiveData there
        // reach this observer.
        summaryViewModel.summaries.observe(this, SummaryListObserver(this))
        // The deeplink flag takes priority: a deeplink launch carrying, say, three groups still
        // shows loading and ignores them.
        if ((fromDeeplink || summaryGroups.isNullOrEmpty())) {
            (binding as KeywordManageBaseBinding).multiStateView.showLoading()
            childId?.let(keywordViewModel::loadKeywords)
        } else if (!summaryGroups.isNullOrEmpty()) {
            summaryGroups?.let { summaryGroups ->
                if (summaryGroups.isNotEmpty()) {
                    (summaryViewModel.summaries as MutableLiveData<List<SummaryNestedRecycler>>).value = summaryGroups
                } else {
                    childId?.let { id ->
                        summaryViewModel.viewModelScope.launch {
                            SummaryFetchCoroutine(summaryViewModel, id).fetchDetectionsFromLocalDataBase()
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until cancelled, since the state flow's collect never completes normally, which is
     * why the return type is Nothing.
     */
    suspend fun collectKeywords(): Nothing = keywordViewModel.state.collect(SummaryStateCollector<Any?>(this))

    fun showContentState() {
        (binding as KeywordManageBaseBinding).multiStateView.showContent()
    }

    // A failed or empty load leaves the screen on its empty state
    fun hideContent() {
        (binding as KeywordManageBaseBinding).multiStateView.showEmpty()
    }

    // Shows or hides the included loading layout
    fun setLoadingVisible(visible: Boolean) {
        // Hiding uses gone rather than invisible, so the loading layout takes no space when
        // hidden.
        if (visible) {
            (binding as KeywordManageBaseBinding).loadingInclude.root.makeVisible(true)
        } else {
            (binding as KeywordManageBaseBinding).loadingInclude.root.makeGone()
        }
    }

    /**
     * Same pattern as collectKeywords, applied to the summary view model's state.
     */
    suspend fun collectSummary(): Nothing = summaryViewModel.state.collect(SummaryStateCollector2(this))
}
