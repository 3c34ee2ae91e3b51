/*
 * Deletes a child's schedule and moves saveStateLive through LOADING, then each emitted result, or
 * on error an ExceptionResult.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.deleteScheduleSuspend
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel
import kotlinx.coroutines.flow.catch
import app.util.toApiError as toErrorMessage

internal suspend fun AddScheduleViewModel.deleteSchedule(
    childId: String,
    scheduleId: String,
) {
    saveStateLive.value = ApiResult.ResponseState(LoadState.LOADING)
    repository.deleteScheduleSuspend(childId, scheduleId).catch {
        saveStateLive.value = ApiResult.ExceptionResult(it.toErrorMessage())
        // The error is written before the reset, so after a failure the last value left in
        // saveStateLive is INITIALIZE.
        saveStateLive.value = ApiResult.ResponseState(LoadState.INITIALIZE)
        it.printStackTrace()
    }.collect {
        saveStateLive.value = it
    }
}
