/*
 * Stores the enabled flag on the fragment and mirrors it onto the loading button without inverting
 * it.
 */
package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment

/**
 * Handler for password enabled changes
 */
class PasswordEnabledHandler(
    private val fragment: EncryptMasterKeyDialogFragment
) : (Boolean) -> Unit {
    
    override fun invoke(isEnabled: Boolean) {
        fragment.submitEnabled = isEnabled
        fragment.binding.loadingButton.isEnabled = fragment.submitEnabled
    }
}
