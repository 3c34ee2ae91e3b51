/*
 * Hides the keyboard, then publishes a success result and at once resets the shared state to
 * INITIALIZE before closing the dialog.
 */
package app.injection

import android.view.View
import app.extensions.hideKeyboard
import app.filter.ApiResult
import app.state2.LoadState

/**
 * Handler for confirm cancel button click
 */
class ConfirmCancelClickHandler(
    private val fragment: CancelSubscriptionFragment
) : (View) -> Unit {
    
    override fun invoke(it: View) {
        fragment.binding!!.inputField.hideKeyboard()
        // The two writes happen in this order, so pairingState ends the call holding INITIALIZE,
        // not the success result.
        fragment.viewModel.pairingState.value = ApiResult.SuccessResult(true)
        fragment.viewModel.pairingState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
        fragment.dismiss()
    }
}
