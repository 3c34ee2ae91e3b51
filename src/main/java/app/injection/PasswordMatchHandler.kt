/*
 * When isValid is true, compares the two password fields and publishes the result to
 * passwordsMatch. When it is false, nothing is written and the previous value stays.
 */
package app.injection

import android.text.TextUtils
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment

/**
 * Handler for password match changes
 */
class PasswordMatchHandler(
    private val fragment: EncryptMasterKeyDialogFragment
) : (Boolean) -> Unit {
    
    override fun invoke(isValid: Boolean) {
        if (isValid) {
            val viewModel = fragment.viewModel
            val password = fragment.binding.passwordView.getPassword()
            val confirmPassword = fragment.binding.confirmPasswordView.getPassword()
            // null when either password is still empty
            viewModel.passwordsMatch.setValue(
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(confirmPassword)) {
                    // Both fields are non-empty here. For example, "abc" and "abc" give true,
                    // while "abc" and "abd" give false.
                    password == confirmPassword
                } else {
                    null
                }
            )
        }
    }
}
