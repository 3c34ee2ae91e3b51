/*
 * Enables the confirm button only when the input holds text exactly equal to the lbl_cancel string
 * resource. The other two callbacks do nothing.
 */
package app.injection

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parentalcontrol.parents.R

class ConfirmTextWatcher(private val fragment: CancelSubscriptionFragment) : TextWatcher {
    
    override fun afterTextChanged(p0: Editable?) {
        // Recomputed after every edit, and the match is exact and case-sensitive. Typing the word
        // enables the button, and deleting one character disables it again.
        fragment.binding!!.loadingButton.isEnabled = fragment.binding!!.inputField.hasText() && fragment.binding!!.inputField.value == fragment.getString(R.string.lbl_cancel)
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Do nothing
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // Do nothing
    }
}
