/*
 * Stores the flag on the fragment and sets the loading button from the argument directly.
 */
package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment

/**
 * Handler for password requirements changes
 */
class PasswordRequirementsHandler(
    private val fragment: EncryptMasterKeyDialogFragment
) : (Boolean) -> Unit {
    
    override fun invoke(isValid: Boolean) {
        fragment.submitEnabled = isValid
        fragment.binding.loadingButton.isEnabled = isValid
    }
}
