/*
 * Runs as a callback after a password reset link is sent; it logs the event and publishes success,
 * then sets the state back to EMPTY.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.logging.Logger2
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel

class PasswordResetSentHandler(val viewModel: ForgotPasswordViewModel) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        Logger2.log("sendPasswordResetLink: sent password reset", "apps")
        viewModel.state3.value = ApiResult.SuccessResult(true)
        viewModel.state3.value = ApiResult.ResponseState(LoadState.EMPTY)
    }

}
