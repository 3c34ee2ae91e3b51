package app.ui.callbacks

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView

/**
 * Checks the email as it is typed; the result enables the submit button through the view
 * model's submitEnabled.
 */
class ForgotPasswordTextWatcher(
    private val activity: ForgotPasswordActivity,
    private val emailField: CustomErrorEditTextView,
    private val context: Context,
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.submitEnabled.value =
            ForgotPasswordActivity.validateEmail(emailField, context)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
