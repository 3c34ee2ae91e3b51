/*
 * Copies the first password into masterKey only when given true; false keeps the earlier value.
 */
package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment

/**
 * Handler for saving password
 */
class PasswordSaveHandler(
    private val fragment: EncryptMasterKeyDialogFragment
) : (Boolean) -> Unit {
    
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            fragment.viewModel.masterKey.setValue(fragment.binding.passwordView.getPassword())
        }
    }
}
