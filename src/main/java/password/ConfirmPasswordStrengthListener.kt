package password

import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment
import com.evnevo.familykeeper.ui.custom.SafePasswordView

/**
 * Passes the confirm field's text and validity to the view model.
 */
class ConfirmPasswordStrengthListener(
    private val fragment: ChangePasswordFragment
) : SafePasswordView.StrengthListener {

    override fun onStrengthChanged(password: String, satisfied: Boolean) {
        fragment.viewModel.confirmPassword.value = password
        fragment.viewModel.confirmPasswordValid.value = satisfied
    }
}
