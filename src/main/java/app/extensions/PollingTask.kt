/*
 * Runnable that polls on a Handler until a count or a condition stops it.
 */
package app.extensions

import android.os.Handler
import kotlin.jvm.internal.Ref

class PollingTask(
    private val attempts: Ref.IntRef,
    private val condition: (Int, Int) -> Boolean,
    private val expectedValue: Int,
    private val handler: Handler,
    private val intervalMillis: Long
) : Runnable {

    /**
     * Bumps the shared counter and calls condition(expectedValue, attempts). It stops re-posting
     * when the counter reaches expectedValue or the condition returns true. With expectedValue 3
     * and a condition that is always false, it runs three times. The caller posts the first run.
     */
    override fun run() {
        attempts.element++
        val stopPolling = condition(expectedValue, attempts.element)
        if (attempts.element == expectedValue || stopPolling) {
            handler.removeCallbacksAndMessages(this)
        } else {
            handler.postDelayed(this, intervalMillis)
        }
    }
}
