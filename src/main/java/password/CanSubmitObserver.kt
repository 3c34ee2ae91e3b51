package password

import android.text.TextUtils
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment

/**
 * Once the new and confirm fields are both filled in and valid, records in submitted whether they
 * match: true or false, or null while either is empty. A false input leaves submitted unchanged.
 */
class CanSubmitObserver(
    private val fragment: ChangePasswordFragment
) : (Boolean) -> Unit {

    override fun invoke(canSubmit: Boolean) {
        if (canSubmit) {
            val password = fragment.binding.spwdNewPassword.getPassword()
            val confirmPassword = fragment.binding.spwdConfirmNewPassword.getPassword()
            fragment.viewModel.submitted.value =
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                    password == confirmPassword
                } else {
                    null
                }
        }
    }
}
