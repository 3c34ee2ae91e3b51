/*
 * Collects the forgot-password view model's state flow and turns two kinds of result into
 * snackbars on the activity, ignoring every other state. invoke suspends for as long as the flow
 * keeps emitting, so it has to be called from a coroutine whose scope ends with the screen.
 */
package app.ui.callbacks

import app.extensions.SnackbarUtils
import app.filter.ApiResult
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity

class ForgotPasswordObserversCoroutine(val activity: ForgotPasswordActivity) {
    suspend operator fun invoke() {
        activity.viewModel.state.collect { response ->
            when (response) {
                is ApiResult.ExceptionResult -> {
                    // A literal message wins, and the string resource is resolved only when
                    // message is null, so messageRes must be valid in that case.
                    val message = response.body.message ?: activity.getString(
                        response.body.messageRes,
                    )

                    SnackbarUtils.showMessage(
                        activity,
                        message = message,
                        type = LocationUiState.ERROR,
                    )
                }

                is ApiResult.FailureResult -> {
                    SnackbarUtils.showMessage(
                        activity,
                        messageRes = response.body.messageRes,
                        type = LocationUiState.SUCCESS,
                    )
                }
                else -> Unit
            }
        }
    }
}
