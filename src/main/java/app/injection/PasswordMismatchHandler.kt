/*
 * Turns a three-state match result into error display on both password fields. True clears both
 * errors. False shows the same mismatch message under each field. Null, the value
 * PasswordMatchHandler publishes while a field is empty, clears the errors as well, so a
 * half-filled form never shows a mismatch.
 */
package app.injection

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorPasswordEditTextView

/**
 * Handler for password mismatch changes
 */
class PasswordMismatchHandler(
    private val fragment: EncryptMasterKeyDialogFragment
) : (Boolean?) -> Unit {
    
    override fun invoke(isValid: Boolean?) {
        if (isValid == true) {
            fragment.binding.passwordView.cvPassword.resetErrorState()
            fragment.binding.confirmPasswordView.cvPassword.resetErrorState()
        } else if (isValid == false) {
            //handle mismatch
            CustomErrorPasswordEditTextView.showError(
                fragment.binding.passwordView.cvPassword,
                fragment.getString(R.string.error_password_doesnt_match)
            )
            // Both fields get the same message, so the user cannot tell which one is wrong.
            CustomErrorPasswordEditTextView.showError(
                fragment.binding.confirmPasswordView.cvPassword,
                fragment.getString(R.string.error_password_doesnt_match)
            )
        } else {
            //handle NULL (something Invalid)
            fragment.binding.passwordView.cvPassword.resetErrorState()
            fragment.binding.confirmPasswordView.cvPassword.resetErrorState()
        }
    }
}
