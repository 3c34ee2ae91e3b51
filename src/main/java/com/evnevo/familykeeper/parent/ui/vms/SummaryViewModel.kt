package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.evnevo.familykeeper.data.responses.SummaryNestedRecycler
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import app.common.StateViewModel
import app.datasource.DetectionEntityDataSource
import app.datasource.ManageOffensiveKeywordDataSource
import app.filter.ApiResult
import app.filter.Detection
import app.parent.coroutines.NotificationStateUpdate
import app.parent.repos.UpdateNotifyStatusCoroutine
import app.request.UpdateNotifyStatus
import app.state2.LoadState
import app.util.toApiError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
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

    var summaryJob: Job? = null

    val summaries = MutableLiveData<ArrayList<SummaryNestedRecycler>>()

    /**
     * A channel with default capacity hands each detection list (null when the local read failed)
     * to a single collector, and send suspends until the value is received.
     */
    val summaryChannel = Channel<List<Detection>?>()
    /**
     * The flow from receiveAsFlow splits values among collectors instead of broadcasting them to
     * all.
     */
    val summaryFlow = summaryChannel.receiveAsFlow();

    /**
     * Sends the word's new notify status; state carries the request's progress and result, and the
     * stored keyword changes only after the server accepts it.
     */
    suspend fun syncNotifyStatus(childId: String, request: UpdateNotifyStatus) {
        state.value = ApiResult.ResponseState(LoadState.LOADING)
        flow { UpdateNotifyStatusCoroutine(preferences, childId, request).invoke(this) }
            .catch { state.value = ApiResult.ExceptionResult(it.toApiError()) }
            .collect {
                state.value = it
                if (it is ApiResult.SuccessResult) {
                    NotificationStateUpdate(this, request.serverId, request.notify).update()
                }
            }
    }
}
