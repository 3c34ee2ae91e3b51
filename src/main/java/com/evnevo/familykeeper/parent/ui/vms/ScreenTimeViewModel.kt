/*
 * Tracks a child's screen-time data for the parent screens. getScreenTime streams repository
 * results into the inherited state, while separate StateFlows carry the update, save, delete,
 * per-app load, schedule and reset results, each starting at INITIALIZE. Each mutable flow sits
 * beside a StateFlow that is typed read-only over the same object. Whether general screen time was
 * launched is read once from stored preferences at construction, and setGeneralScreenTimeLaunched
 * later switches it to Launched in memory.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.data.responses.ScreenTimeResponse
import app.common.StateViewModel
import app.util.toApiError
import app.filter.ApiResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.auth.LocationParser
import app.parent.repos.ScreenTimeRepository
import app.parent.repos.getScreenTime
import com.evnevo.familykeeper.domain.models.Schedule
import app.state2.LoadState
import javax.inject.Inject

class ScreenTimeViewModel @Inject constructor(
    val repository: ScreenTimeRepository,
    val analytics: AnalyticsHub,
    val settings: LocationParser
) : StateViewModel<ScreenTimeResponse>() {
    var updateJob: Job? = null
    var saveJob: Job? = null
    private var deleteJob: Job? = null
    private var screenTimeJob: Job? = null
    private var resetJob: Job? = null
    var hasChanges = false
    var isInitialized = false
    var loadSchedulesJob: Job? = null
    var generalScreenTimeJob: Job? = null

    val updateState = MutableStateFlow<ApiResult<Any>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val updateResult: StateFlow<ApiResult<Any>> = updateState

    val saveState = MutableStateFlow<ApiResult<Any>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val saveResult: StateFlow<ApiResult<Any>> = saveState

    private val deleteState = MutableStateFlow<ApiResult<Any>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val deleteResult: StateFlow<ApiResult<Any>> = deleteState

    /**
     * The preference is read only here, so setGeneralScreenTimeLaunched changes the LiveData but
     * not the stored flag, and a new instance starts again from the stored value.
     */
    private val screenTimeMode: MutableLiveData<UiState> = MutableLiveData(if (repository.prefs.getBoolean("isGeneralScreenTimeLaunched", false)) UiState.Launched else UiState.NotLaunched)
    val screenTimeModeView = screenTimeMode

    /** Results of the per-app limit, block and alert requests. */
    val loadState = MutableStateFlow<ApiResult<Any>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val loadStateView: StateFlow<ApiResult<Any>> = loadState

    /** The child's schedules, as the schedules list shows them. */
    val launchState = MutableStateFlow<ApiResult<List<Schedule>>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val launchStateView: StateFlow<ApiResult<List<Schedule>>> = launchState

    private val resetState = MutableStateFlow<ApiResult<Any>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val resetResult: StateFlow<ApiResult<Any>> = resetState

    fun getScreenTime(childId: String, period: Int?) {
        // Cancelling the previous fetch first keeps an older, slower request from writing its
        // results after a newer one for another child or period.
        screenTimeJob?.cancel()
        screenTimeJob = viewModelScope.launch {
            // LOADING is set before the flow starts, so observers see progress even before the
            // repository emits anything.
            state.value = ApiResult.ResponseState(LoadState.LOADING)
            // flowOn moves only the repository's upstream work to the inherited dispatcher. catch
            // and collect still run in viewModelScope, so state is written there, and catch
            // handles failures from upstream only.
            repository.getScreenTime(childId, period)
                .flowOn(dispatcher)
                .catch {
                    // Report the failure, then return to the initial state
                    state.value = ApiResult.ExceptionResult(it.toApiError())
                    state.value = ApiResult.ResponseState(LoadState.INITIALIZE)
                    it.printStackTrace()
                }
                .collect { state.value = it }
        }
    }

    fun setGeneralScreenTimeLaunched() {
        screenTimeMode.value = UiState.Launched
    }

    sealed class UiState {
        object NotLaunched : UiState()
        object Launched : UiState()
    }
}
