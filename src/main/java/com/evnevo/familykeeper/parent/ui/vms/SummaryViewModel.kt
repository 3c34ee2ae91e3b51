package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import app.common.StateViewModel
import app.datasource.DetectionEntityDataSource
import app.datasource.ManageOffensiveKeywordDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.parent.repos.OffensiveKeywordRepository
import javax.inject.Inject

class SummaryViewModel @Inject constructor(
    val repository: ManageOffensiveKeywordDataSource,
    val preferences: OffensiveKeywordRepository,
    private val analytics: AnalyticsHub,
    application: Application,
    val dataSource: DetectionEntityDataSource
) : StateViewModel<DoneResponse>() {

    private var summaryJob: Job? = null

    val summaries = MutableLiveData<ArrayList<SummaryNestedRecycler>>()

    /**
     * A channel with default capacity hands each DoneResponse to a single collector, and send
     * suspends until the value is received.
     */
    val summaryChannel = Channel<DoneResponse>()
    /**
     * The flow from receiveAsFlow splits values among collectors instead of broadcasting them to
     * all.
     */
    val summaryFlow = summaryChannel.receiveAsFlow();
}
