/*
 * Every edit restarts the single timer held in pendingTimer, and the callback gets the text only
 * when a timer runs to its end.
 */
package app.core

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.ui.custom.TrimmingCallback

/**
 * Passes the text to the callback once no further edit happens within the delay.
 */
class DebouncedTextWatcher(
    private val delayInMillis: Long,
    private val callback: TrimmingCallback
) : TextWatcher {

    private var pendingTimer:CountDownTimer? = null

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        pendingTimer?.cancel()
        // The tick interval equals the whole delay, so onTick does no work and only onFinish
        // matters.
        pendingTimer = object: CountDownTimer(delayInMillis, delayInMillis) {
            override fun onFinish() {
                // The text is read from the editable when the timer ends, so the callback sees
                // what the field holds at that moment.
                callback.invoke(editable.toString())
            }

            override fun onTick(p0: Long) {
            }
        }.start()
    }
}
