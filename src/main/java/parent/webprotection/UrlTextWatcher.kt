/*
 * Validates the website field as the user types and gates the add button. Empty text clears the
 * error and disables the button. Text matching the domain pattern clears the error and enables the
 * button. Anything else shows the invalid-URL error and disables the button.
 */
package parent.webprotection

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parentalcontrol.parents.R
import java.util.regex.Pattern

class UrlTextWatcher(
    val fragment: WebProtectionSettingsFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable does not count as empty, so it goes on to validation, which reads the
        // field's own text.
        val isEmpty = s != null && s.length == 0
        with(fragment) {
            if (isEmpty) {
                binding.cevWebSite.clearError(true)
                binding.ivAddDomain.isEnabled = false
            } else {
                val text = binding.cevWebSite.editText.text
                val pattern = "^(https?://)?(www\\.)?((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}?\\/?$"
                val isValid = Pattern.compile(pattern).matcher(text).matches()
                if (isValid) {
                    binding.cevWebSite.clearError(true)
                    binding.ivAddDomain.isEnabled = true
                } else {
                    binding.cevWebSite.showError(getString(R.string.err_invalid_url))
                    binding.ivAddDomain.isEnabled = false
                }
            }
        }
    }
}
