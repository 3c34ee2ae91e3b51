/*
 * Reports an app-alert failure by setting loadState to an ExceptionResult, then to
 * ResponseState(INITIALIZE), then printing the stack trace.
 */
package app.parent.coroutines

import app.util.toApiError
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import app.state2.LoadState
import app.filter.ApiResult

class AppAlertErrorHandler(private val viewModel: ScreenTimeViewModel) {
    fun handle(error: Throwable) {
        viewModel.loadState.value =
            ApiResult.ExceptionResult(error.toApiError())
        // This second assignment replaces the exception as loadState's current value.
        viewModel.loadState.value =
            ApiResult.ResponseState(LoadState.INITIALIZE)
        error.printStackTrace()
    }
}
