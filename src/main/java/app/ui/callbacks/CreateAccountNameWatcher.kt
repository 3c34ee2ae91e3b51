/*
 * Checks the full name on sign-up after each edit. An empty field gets the generic fill error,
 * built with the lowercased name label. A filled name is tested first against a leading-digit
 * pattern and then against a symbol pattern, and shows at most one of those two errors. Finally,
 * passwordsMatch receives whether the name passes all three checks.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.databinding.BaseSignUpBinding
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import java.util.Locale
import java.util.regex.Pattern

class CreateAccountNameWatcher(
    private val activity: CreateAccountActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        (activity.binding as BaseSignUpBinding)
            .apply {
                fullNameField.takeUnless { it.hasText() }?.run {
                    showError(
                        activity.getString(R.string.err_fill_generic).format(
                            activity.getString(R.string.lbl_name).lowercase(Locale.ROOT)
                        )
                    )
                } ?: run {
                    // matches() needs the whole string to match, so this pattern flags only names
                    // that start with a digit: 2Anna is rejected, Anna2 is not.
                    if (Pattern.compile("\\d.*").matcher(fullNameField.value).matches()) {
                        fullNameField.showError(activity.getString(R.string.err_invalid_characters))
                    } else if (Pattern.compile(".*[!@#\$%&*()_+=|<>?{}\\[\\]~-].*")
                            .matcher(fullNameField.value)
                            .matches()
                    ) {
                        // The symbol pattern matches anywhere in the name, and the hyphen is in
                        // its set, so Ann-Marie gets this error.
                        fullNameField.showError(activity.getString(R.string.err_invalid_characters_contain))
                    }
                }
                activity.passwordsMatch.value = fullNameField.run {
                    hasText() && !Pattern.compile("\\d.*").matcher(value)
                        .matches() && !Pattern.compile(".*[!@#\$%&*()_+=|<>?{}\\[\\]~-].*")
                        .matcher(value).matches()
                }
            }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
