package app.core

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.extensions.StringForwarder
import app.extensions.ViewUtils
import kotlin.math.roundToLong

/**
 * The text watcher assumes that the editor is the node who should receive the error. It clears
 * the error message when the user begins typing.
 */
class ViewClearingDebouncedWatcher(
    private val view: View?,
    delayInSeconds: Double,
    private val callback: StringForwarder
) : TextWatcher {
    private val delayInMillis = (delayInSeconds * 1000).roundToLong()

    private var pendingTimer:CountDownTimer? = null

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Cancelling here, before afterTextChanged, leaves only the timer from the latest edit
        // running.
        pendingTimer?.cancel()
    }

    override fun afterTextChanged(editable: Editable) {
        if (view != null) {
            // The error is cleared on every edit, before the debounced callback runs.
            ViewUtils.clearError(view)
        }
        // With delayInSeconds 1.5, the callback runs 1500 ms after the last edit.
        pendingTimer = object: CountDownTimer(delayInMillis, delayInMillis) {
            override fun onFinish() {
                callback.invoke(editable.toString())
            }

            override fun onTick(p0: Long) {
            }
        }.start()
    }
}
