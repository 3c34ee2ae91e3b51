/*
 * Text watcher for the support screen. After each edit it sets the activity's subjectValid value
 * to whether the first input field has text. The other two callbacks are empty.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportSearchTextWatcher(private val activity: SupportActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the field through the binding rather than from the edited text passed in.
        activity.subjectValid.value =
            activity.binding.etInputFirst.hasText()
    }

}
