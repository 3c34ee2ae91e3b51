package app.parent.coroutines

import app.filter.ApiResult
import app.logging.Logger2
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel

/**
 * A failed reset request ends the loading state and publishes the failure, which the screen shows
 * as an error.
 */
class PasswordResetFailedHandler(val viewModel: ForgotPasswordViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Logger2.error("sendPasswordResetLink: failed to send password reset", "apps", e)
        viewModel.state3.value = ApiResult.ResponseState(LoadState.EMPTY)
        viewModel.mutableState.value = ApiResult.ExceptionResult(Base64Util.errorMessage(e))
    }
}
