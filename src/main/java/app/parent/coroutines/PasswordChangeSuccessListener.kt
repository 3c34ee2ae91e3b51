/*
 * Reports a completed password update by posting a success result of true to the view model's
 * state, then calls resetState.
 */
package app.parent.coroutines

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel

class PasswordChangeSuccessListener(
    private val viewModel: ChangePasswordViewModel,
) : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        viewModel.mutableState2.value = ApiResult.SuccessResult(true)
        viewModel.resetState()
    }
}
