/*
 * Watches the hours input of EditAppTimeDialogFragment, moving focus to the minutes field and
 * updating the hours label's wording as digits are typed.
 */
package app.injection

import android.text.Editable
import android.text.TextWatcher
import app.extensions.getPluralOrString
import com.evnevo.familykeeper.parentalcontrol.parents.R

class HoursTextWatcher(val dialog: EditAppTimeDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        s?.also {
            // Move on to the minutes once no further hour digit can follow
            if (it.length >= 2 || s.length == 1 && it.toString().toInt() > 2) {
                // For example, typing 3 jumps at once, while 2 waits for a possible second digit.
                dialog.binding!!.minutesInput.requestFocus()
            }

            // The trimmed text is parsed and passed as the count for the hour plural or string;
            // the label is left unchanged while the dialog has no context.
            if (it.isNotEmpty()) {
                dialog.binding!!.hoursLabel.text = dialog.context?.let { ctx -> getPluralOrString(ctx, it.trim().toString().toInt(), R.plurals.plural_hour_s, R.string.lbl_hour) }
            }
        }

    }

    override fun afterTextChanged(s: Editable?) {
    }

}
