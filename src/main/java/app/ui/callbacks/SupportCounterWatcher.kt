/*
 * Watches the support description field. After each edit it revalidates the field into
 * descriptionValid and shows a character counter in tvTitle.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportCounterWatcher(val activity: SupportActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Validation reads the field's value from the binding rather than the edited text passed
        // in as s.
        activity.descriptionValid.validate(activity.binding.etInputSecond.value)
        val cnt = s?.length ?: 0
        // %02d pads to at least two digits. For example, 7 characters show as 07/1024 and 150 as
        // 150/1024. A null text counts as 0, giving 00/1024.
        val messageString = String.format("%02d", cnt) + "/1024"
        activity.binding.tvTitle.text = messageString
    }

}
