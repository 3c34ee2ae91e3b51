/*
 * Forwards only the confirm field's validity flag to confirmKeyValid, ignoring the password text.
 */
package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.ui.custom.SafePasswordView

/**
 * Listener for password validity changes
 */
class PasswordValidityListener(
    private val fragment: EncryptMasterKeyDialogFragment
) : SafePasswordView.StrengthListener {
    
    override fun onStrengthChanged(password: String, isValid: Boolean) {
        fragment.viewModel.confirmKeyValid.setValue(isValid)
    }
}
