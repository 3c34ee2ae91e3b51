/*
 * Delays checked-state changes and passes on only the last change made within the delay.
 */
package app.core

import android.os.CountDownTimer
import android.widget.CompoundButton
import kotlin.math.roundToLong

class DebouncedCheckedListener(delayInSeconds: Double, private val listener: (CompoundButton?, Boolean) -> Unit) : CompoundButton.OnCheckedChangeListener {
    private val delayInMillis = (delayInSeconds * 1000).roundToLong()
    private var pendingTimer:CountDownTimer? = null

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        // Each change cancels the pending timer, so with a 0.5 s delay and toggles at 0 ms and 300
        // ms, only the second fires, at 800 ms.
        pendingTimer?.cancel()
        pendingTimer = object: CountDownTimer(delayInMillis, delayInMillis) {
            override fun onFinish() {
                listener(compoundButton, isChecked)
            }

            override fun onTick(p0: Long) {
            }
        }.start()
    }


}
