package password

import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment
import com.evnevo.familykeeper.ui.custom.SafePasswordView

/**
 * Passes the current (old) password field's text and validity to the view model.
 */
class OldPasswordStrengthListener(
    private val fragment: ChangePasswordFragment
) : SafePasswordView.StrengthListener {

    override fun onStrengthChanged(password: String, satisfied: Boolean) {
        fragment.viewModel.currentPassword.value = password
        fragment.viewModel.currentPasswordValid.value = satisfied
    }
}
