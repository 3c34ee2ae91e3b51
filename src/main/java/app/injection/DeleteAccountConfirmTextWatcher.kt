/*
 * Enables the delete button only while the input field holds text equal to the lbl_delete string.
 */
package app.injection

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parentalcontrol.parents.R

class DeleteAccountConfirmTextWatcher(private val fragment: DeleteAccountConfirmDialog) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The check runs after every edit and uses exact, case-sensitive equality, so a partial
        // match keeps the button disabled.
        fragment.binding!!.loadingButton.isEnabled = fragment.binding!!.inputField.hasText() &&
                fragment.binding!!.inputField.value == fragment.getString(R.string.lbl_delete)
    }
}
