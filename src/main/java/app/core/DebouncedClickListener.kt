/*
 * Drops clicks that arrive within 800 ms of the last accepted one; the timestamp is shared by all
 * instances, so the block spans every view using this listener.
 */
package app.core

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(private val clickAction: (View) -> Unit) : View.OnClickListener {
    companion object {
        private var lastClickTime: Long = 0
    }
    private val minIntervalMillis = 800

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < minIntervalMillis) {
            return
        }
        lastClickTime = now
        clickAction.invoke(v)
    }

}
