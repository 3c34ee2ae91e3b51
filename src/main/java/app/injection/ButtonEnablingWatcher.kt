/*
 * Enables the fragment's apply button only while the edited text is non-blank, so whitespace-only
 * input disables it; requireNotNull throws if the binding is gone.
 */
package app.injection

import android.text.Editable
import app.core.EmptyTextWatcher

/* Handler for button enabling text watcher */
class ButtonEnablingWatcher(
    private val fragment: CouponCheckFragmentDialog,
) : EmptyTextWatcher() {
    
    override fun afterTextChanged(editable: Editable?) {
        requireNotNull(fragment.binding).btnApply.isEnabled = !editable.isNullOrBlank()
    }
}
