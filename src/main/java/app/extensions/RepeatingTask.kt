/*
 * Runnable that calls onTick and, while repeating, posts itself again on the same Handler.
 */
package app.extensions

import android.os.Handler

class RepeatingTask(
    private val onTick: (Boolean) -> Unit,
    private val repeating: Boolean,
    private val handler: Handler,
    private val delayMillis: Long,
    private val defaultDelayMillis: Long,
) : Runnable {

    override fun run() {
        onTick(repeating)
        if (repeating) {
            var dm = delayMillis
            // A delay of zero falls back to the default. With delayMillis 0 and a default of 500,
            // the next tick runs after 500 ms.
            if (dm == 0L) {
                dm = defaultDelayMillis
            }
            handler.postDelayed(this, dm)
        }
    }
}
