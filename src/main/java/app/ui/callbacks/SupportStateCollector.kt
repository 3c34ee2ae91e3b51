/*
 * Maps each support-form submit result to UI. Every outcome except ResponseState first resets the
 * view model's state and re-enables submit. Exceptions and failures also stop the submit button's
 * loading and show a message, and a success shows a dialog whose action clears the form.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import app.extensions.showErrorMessage
import app.filter.ApiResult
import app.state2.LocationUiState
import app.injection.ProceedButtonFragment
import app.utils.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SupportStateCollector(
    private val activity: SupportActivity,
    private val pendingValue: CoroutineScope
) : FlowCollector<ApiResult<Any?>> {

    override suspend fun emit(value: ApiResult<Any?>) {
        when (value) {
            is ApiResult.ExceptionResult -> {
                activity.viewModel.resetState()
                activity.binding.run {
                    btnSubmit.hideLoading(null)
                }
                activity.setSubmitEnabled(true)
                // A null message falls back to the string resource carried on the exception body.
                val message = value.body.message ?: activity.getString(value.body.messageRes)
                // Exceptions are shown with the warning type, while failures below use the error
                // type.
                activity.showErrorMessage(message,type = LocationUiState.WARNING)
            }
            is ApiResult.FailureResult -> {
                activity.viewModel.resetState()
                activity.setSubmitEnabled(true)
                activity.binding.run {
                    btnSubmit.hideLoading(null)
                }
                // The failure body's message is shown as it is, with no resource fallback.
                activity.showErrorMessage(value.body.message,type = LocationUiState.ERROR)
            }
            is ApiResult.ResponseState -> {
            }
            is ApiResult.SuccessResult -> {
                activity.viewModel.resetState()
                activity.setSubmitEnabled(true)
                // Success shows a dialog that back press cannot dismiss. Its action clears the
                // form, and its tag comes from the passed scope.
                ProceedButtonFragment(SupportClearFormAction(activity))
                    .apply {
                        isCancelable = false
                    }.show(
                        activity.supportFragmentManager,
                        CoroutineUtils.tagFor(pendingValue)
                    )
            }
        }
    }
}
