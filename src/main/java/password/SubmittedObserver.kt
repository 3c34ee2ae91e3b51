/*
 * Reacts to the submitted value that CanSubmitObserver sets, by marking or clearing the mismatch
 * error on the inner password views of both the new and the confirm field.
 */
package password

import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorPasswordEditTextView

/**
 * Shows the mismatch error on the new and confirm fields when submitted is false; true and null
 * clear it.
 */
class SubmittedObserver(
    private val fragment: ChangePasswordFragment
) : (Boolean?) -> Unit {

    override fun invoke(matches: Boolean?) {
        val newPassword = fragment.binding.spwdNewPassword.cvPassword
        val confirmPassword = fragment.binding.spwdConfirmNewPassword.cvPassword
        // Only an explicit false shows the error, with the same text on both fields. Null, which
        // means either field is empty, clears the error just as true does.
        if (matches == false) {
            CustomErrorPasswordEditTextView.showError(
                newPassword,
                fragment.getString(R.string.error_password_doesnt_match)
            )
            CustomErrorPasswordEditTextView.showError(
                confirmPassword,
                fragment.getString(R.string.error_password_doesnt_match)
            )
        } else {
            newPassword.resetErrorState()
            confirmPassword.resetErrorState()
        }
    }
}
