/*
 * Turns each state emitted by EncryptMasterKeyViewModel into UI actions on an
 * EncryptMasterKeyDialogFragment. Loading updates the buttons, and an error refreshes the submit
 * button and shows an incorrect-password message. Success refreshes the submit button, notifies
 * the dismiss listener and then dismisses the fragment, while idle does nothing.
 */
package com.evnevo.familykeeper.parent.ui.fragments.dialogs

import com.evnevo.familykeeper.parent.ui.vms.EncryptMasterKeyViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.extensions.showMessage
import kotlinx.coroutines.flow.FlowCollector
import app.state2.LocationUiState

internal class MasterKeyStateCollector(private val fragment: EncryptMasterKeyDialogFragment) : FlowCollector<EncryptMasterKeyViewModel.State> {
    override suspend fun emit(value: EncryptMasterKeyViewModel.State) {
        when (value) {
            EncryptMasterKeyViewModel.State.LoadingState -> fragment.updateButtons()
            EncryptMasterKeyViewModel.State.ErrorState -> {
                val errorMessage: String? = fragment.getString(R.string.err_password_incorrect)
                fragment.updateSubmitButton()
                fragment.showMessage(
                    message = errorMessage ?: fragment.getString(R.string.err_went_wrong),
                    type = LocationUiState.ERROR
                )
            }
            EncryptMasterKeyViewModel.State.SuccessState -> {
                fragment.updateSubmitButton()
                // The listener hears of success before the fragment is dismissed.
                fragment.dismissListener?.onDismiss()
                fragment.dismissFragment()
            }
            // Idle leaves the buttons and message as they are.
            EncryptMasterKeyViewModel.State.IdleState -> {}
        }
    }
}
