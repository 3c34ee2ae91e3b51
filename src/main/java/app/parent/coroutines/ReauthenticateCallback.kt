/*
 * After reauthentication, starts a password update for the returned user and attaches listeners
 * that post the outcome to the view model. If no update task is created, it posts a failure itself
 * and resets the state.
 */
package app.parent.coroutines

import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.evnevo.familykeeper.domain.models.ErrorResponse
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel

class ReauthenticateCallback(
    private val newPassword: String,
    private val viewModel: ChangePasswordViewModel,
) : (AuthResult?) -> Unit {
    override fun invoke(authResult: AuthResult?) {
        var updateTask: Task<*>? = null
        val user = authResult?.user
        if (user != null) {
            updateTask =
                user
                    .updatePassword(newPassword)
                    ?.addOnSuccessListener(PasswordChangeSuccessListener(viewModel)::invoke)
                    ?.addOnFailureListener(PasswordChangeFailureListener(viewModel))
        }
        // This covers a null auth result, a missing user, or a null task.
        if (updateTask == null) {
            viewModel.mutableState2.value = ApiResult.FailureResult(ErrorResponse(""))
            viewModel.resetState()
        }
    }
}
