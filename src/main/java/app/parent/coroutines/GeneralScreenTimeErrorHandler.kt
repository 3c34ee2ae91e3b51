/*
 * Handles a failed screen-time load by publishing the error to updateState and then resetting that
 * state. It also prints the stack trace.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel

class GeneralScreenTimeErrorHandler(private val model: ScreenTimeViewModel) {
    fun handle(error: Throwable) {
        model.updateState.value = ApiResult.ExceptionResult(Base64Util.toBody(error))
        // Runs after the exception result, so updateState ends at INITIALIZE rather than holding
        // the error.
        model.updateState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
        error.printStackTrace()
    }
}
