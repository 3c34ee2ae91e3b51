package password

import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment
import com.evnevo.familykeeper.ui.custom.SafePasswordView

/**
 * Passes the new password field's text and validity to the view model.
 */
class NewPasswordStrengthListener(
    private val fragment: ChangePasswordFragment
) : SafePasswordView.StrengthListener {

    override fun onStrengthChanged(password: String, satisfied: Boolean) {
        fragment.viewModel.newPassword.value = password
        fragment.viewModel.newPasswordValid.value = satisfied
    }
}
