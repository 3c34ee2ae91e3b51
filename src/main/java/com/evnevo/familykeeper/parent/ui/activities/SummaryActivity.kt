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

class SummaryActivity : SummaryActivityBase() {
    val adapter : SummaryParentAdapter by lazy {
        SummaryParentAdapter()
    }

    companion object{
        const val TAG_ID = 0
    }

    val summaryViewModel by viewModels<SummaryViewModel>()
    private var childId: String? = null
    val keywordViewModel by viewModels<ManageOffensiveKeywordViewModel>()
    private var fromDeeplink = false
    private var summaryGroups: ArrayList<SummaryNestedRecycler>? = null
    private var adapterListener: SummaryParentAdapter.WordClickEvent? = null


    override fun setupContent() {
        // Every binding cast here assumes the base inflated KeywordManageBaseBinding. Any other
        // layout throws ClassCastException.
        setupToolbar(this, (binding as KeywordManageBaseBinding).toolbarInclude.toolbar, null, false, R.color.white, 30)
        childId = intent.getStringExtra("ChildId")
        fromDeeplink = intent.getBooleanExtra("SUMMARY_FROM_DEEPLINK", false)
        // This is null when the extra is absent, which the check below treats like an empty list.
        summaryGroups = intent.getParcelableArrayListExtra("SummaryGroup")
        (binding as KeywordManageBaseBinding).recyclerView.adapter = adapter
        adapter.onChildClick = AdapterClickHandler(this)

        launchRepeatOnLifecycle(Lifecycle.State.STARTED,
            block = SummaryObserversCoroutine(this))
        summaryViewModel.summaries.observe(this, SummaryListObserver(this))
        // A deeplink always refetches, even with groups in the intent, and so does a missing or
        // empty list. With no ChildId nothing is fetched and the loading state stays.
        if ((fromDeeplink || summaryGroups.isNullOrEmpty())) {
            (binding as KeywordManageBaseBinding).multiStateView.showLoading()
            childId?.let(keywordViewModel::fetchKeywords)
        } else if (!summaryGroups.isNullOrEmpty()) {
            // Groups passed in the intent go straight into summaries, with no fetch. This needs
            // summaries to be a MutableLiveData, or the cast below throws ClassCastException.
            summaryGroups?.let { summaryGroups ->
                if (summaryGroups.isNotEmpty()) {
                    (summaryViewModel.summaries as MutableLiveData<List<SummaryNestedRecycler>>).value = summaryGroups
                } else {
                    childId?.let { id ->
                        summaryViewModel.viewModelScope.launch(block = SummaryFetchCoroutine(summaryViewModel, id))
                    }
                }
            }
        }
    }

    /**
     * This suspends for as long as the calling coroutine keeps collecting.
     */
    suspend fun collectKeywords ()= keywordViewModel.state.collect(SummaryStateCollector(this))

    fun showContentState() {
        (binding as KeywordManageBaseBinding).multiStateView.showContent()
    }

    // Shows or hides the included loading layout
    fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            (binding as KeywordManageBaseBinding).loadingLayout.root.makeVisible(true)
        } else {
            (binding as KeywordManageBaseBinding).loadingLayout.root.makeGone()
        }
    }

    suspend fun collectSummary ()= summaryViewModel.state.collect(SummaryStateCollector2(this))
}
