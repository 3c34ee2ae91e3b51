/*
 * Keeps the minutes label of a time-limit sheet in step with the typed number, choosing a plural
 * or singular string on each text change.
 */
package app.injection

import android.text.Editable
import android.text.TextWatcher
import app.databinding.TimeLimitBinding
import app.extensions.getPluralOrString
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

class MinutesTextWatcher(private val sheet: EditAppTimeDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!s.isNullOrEmpty()) {
            // The trimmed text is parsed with toInt, so digits are expected; empty input leaves
            // the label unchanged, and a null context sets it to null.
            val text = s.trim().toString()
            (sheet.binding!! as TimeLimitBinding).minutesLabel.text = sheet.context?.let {
                getPluralOrString(it as FragmentContextWrapper, text.toInt(), R.plurals.plural_minute_s, R.string.lbl_minute)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
