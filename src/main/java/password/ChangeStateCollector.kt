/*
 * Turns each result of the view model's state2 flow into UI. Every result reaches emit, which
 * toggles the update button's loading state, shows error or failure text as a message, or swaps in
 * the success screen. collect must run in a coroutine and suspends until the flow ends or that
 * coroutine is cancelled.
 */
package password

import android.text.TextUtils
import app.extensions.showMessage
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordSuccessFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Follows the password change: loading on the button while it runs, the error as a snackbar, and
 * on success the success screen in place of the form.
 */
class ChangeStateCollector(private val fragment: ChangePasswordFragment) : FlowCollector<ApiResult<Boolean>> {

    suspend fun collect() {
        fragment.viewModel.state2.collect(this)
    }

    override suspend fun emit(value: ApiResult<Boolean>) {
        val button = fragment.binding.btnUpdatePassword
        when (value) {
            is ApiResult.ResponseState -> {
                // Only LOADING shows the spinner; any other load state hides it.
                if (value.uiStates == LoadState.LOADING) button.showLoading(null) else button.hideLoading(null)
            }
            is ApiResult.ExceptionResult -> {
                button.hideLoading(null)
                // A message carried by the exception is shown if present; otherwise its string
                // resource is used.
                fragment.showMessage(
                    value.body.message ?: fragment.getString(value.body.messageRes),
                    LocationUiState.ERROR
                )
            }
            is ApiResult.FailureResult -> {
                button.hideLoading(null)
                val message = value.body.errorMessage
                // A null or empty error message falls back to the generic error string.
                fragment.showMessage(
                    if (TextUtils.isEmpty(message)) fragment.getString(R.string.err_went_wrong) else message,
                    LocationUiState.FAILURE
                )
            }
            is ApiResult.SuccessResult -> {
                button.hideLoading(null)
                // The success fragment replaces whatever the parent fragment manager holds in
                // fragmentContainerView.
                fragment.parentFragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainerView, ChangePasswordSuccessFragment())
                    .commit()
            }
        }
    }
}
