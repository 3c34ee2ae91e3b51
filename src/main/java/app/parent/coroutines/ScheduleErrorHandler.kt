/*
 * Handles a failed schedule load by publishing the error to launchState, then resetting it. It
 * also prints the stack trace.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel

class ScheduleErrorHandler(
    private val model: ScreenTimeViewModel,
) {
    fun handle(it: Throwable) {
        model.launchState.value = ApiResult.ExceptionResult(Base64Util.toBody(it))
        // Runs after the exception result, so launchState ends at INITIALIZE.
        model.launchState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
        it.printStackTrace()
    }
}
