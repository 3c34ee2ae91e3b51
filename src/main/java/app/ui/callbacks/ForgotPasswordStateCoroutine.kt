package app.ui.callbacks

import android.app.Activity
import app.filter.ApiResult
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the reset request: the button shows progress while it runs, and a sent email closes the
 * screen with RESULT_OK for the login screen.
 */
class ForgotPasswordStateCoroutine(private val activity: ForgotPasswordActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.stateView.collect {
            when (it) {
                is ApiResult.SuccessResult -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }

                is ApiResult.ResponseState ->
                    if (it.uiStates == LoadState.LOADING) {
                        activity.binding.submitButton.showLoading(null)
                    } else {
                        activity.binding.submitButton.hideLoading(null)
                    }

                else -> Unit
            }
        }
    }
}
