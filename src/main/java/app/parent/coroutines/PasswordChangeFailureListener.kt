/*
 * Reports a failed password update by posting an exception result that carries the exception's
 * message to the view model's state, then calls resetState.
 */
package app.parent.coroutines

import com.google.android.gms.tasks.OnFailureListener
import app.filter.ApiResult
import com.evnevo.familykeeper.domain.models.ExceptionResponse
import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel

class PasswordChangeFailureListener(
    private val viewModel: ChangePasswordViewModel,
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        viewModel.mutableState2.value = ApiResult.ExceptionResult(ExceptionResponse(exception.message))
        viewModel.resetState()
    }
}
