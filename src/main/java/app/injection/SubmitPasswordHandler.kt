/*
 * Copies the confirm field's password into confirmKey only when given true; otherwise the earlier
 * value stays.
 */
package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment

/**
 * Handler for submitting password
 */
class SubmitPasswordHandler(
    private val fragment: EncryptMasterKeyDialogFragment
) : (Boolean) -> Unit {
    
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            fragment.viewModel.confirmKey.setValue(fragment.binding.confirmPasswordView.getPassword())
        }
    }
}
