package testing

import android.os.SystemClock
import android.view.View
import app.core.DebouncedClickListener

/**
 * Taps a view as a person would, some time after the last tap. The app's DebouncedClickListener
 * drops a click within 800 ms of the last one, which it keeps in a static field that outlives each
 * test's fresh clock: the tap forgets it and moves the clock past the interval.
 */
fun tap(view: View) {
    DebouncedClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    SystemClock.sleep(1000)
    view.performClick()
}
