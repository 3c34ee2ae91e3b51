package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import app.util.toApiError as toErrorMessage

internal suspend fun AddScheduleViewModel.deleteSchedule(
    childId: String,
    scheduleId: String,
) {
    // Set LOADING before the request so observers show progress.
    saveState.value = ApiResult.ResponseState(LoadState.LOADING)
    repository.deleteSchedule(childId, scheduleId).catch {
        saveState.value = ApiResult.ExceptionResult(it.toErrorMessage())
        // Reset to INITIALIZE right after the error so the screen leaves the loading state.
        saveState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
        it.printStackTrace()
    }.collect {
        saveState.value = it
    }
}
