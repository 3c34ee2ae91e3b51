package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.ui.custom.SafePasswordView

/**
 * Listener for password field changes
 */
class PasswordFieldListener(
    private val fragment: EncryptMasterKeyDialogFragment
) : SafePasswordView.StrengthListener {
    
    /**
     * Forwards only the validity flag to masterKeyValid. The password text passed in is ignored.
     */
    override fun onStrengthChanged(password: String, isValid: Boolean) {
        fragment.viewModel.masterKeyValid.setValue(isValid)
    }
}
