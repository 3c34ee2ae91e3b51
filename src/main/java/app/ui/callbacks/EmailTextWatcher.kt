/*
 * Validates the email field of CreateAccountActivity after each edit and publishes the result to
 * emailValid. The same checks run twice over the field: once to pick an error and once to compute
 * the flag. The shown error and the flag agree only while both sets of checks stay the same.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class EmailTextWatcher (
    val activity: CreateAccountActivity,
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {

        with(activity.binding.emailField) {
            if (!hasText()) {
                val errRes = activity.getString(R.string.err_fill_generic)
                // err_fill_generic is a format string, and its placeholder is filled with the
                // lowercased email label.
                val formattedErr = String.format(errRes, activity.getString(R.string.lbl_email).lowercase())
                showError(formattedErr)
            } else {
                val mail = value
                if (TextUtils.isEmpty(mail) || !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    val errRes = activity.getString(R.string.err_invalid_email)
                    showError(errRes)
                }
            }

        }
        // The flag is true only when the field has text that matches Patterns.EMAIL_ADDRESS. An
        // empty or malformed value gives false.
        activity.emailValid.value = with(activity.binding.emailField) {
            return@with if (!hasText()) {
                false
            } else {
                val mail = value
                if (TextUtils.isEmpty(mail) || !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    false
                } else true
            }
        }


    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
