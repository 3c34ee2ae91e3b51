package app.core

import android.text.Editable
import android.text.TextWatcher

/**
 * A Class for a text watcher that does nothing
 * In some cases we only want to override the onTextChanged method
 * Since the TextWatcher is an Interface, this class will remove the need to override
 * methods that will have an empty body
 */
abstract class EmptyTextWatcher : TextWatcher {
    /**
     * Subclasses still implement afterTextChanged, which stays abstract; these two need overriding
     * only when used.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
