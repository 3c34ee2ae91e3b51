package testing

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.core.DebouncedClickListener
import org.robolectric.Shadows.shadowOf

/**
 * Taps a view as a person would, some time after the last tap. The app's DebouncedClickListener
 * drops a click within 800 ms of the last one, which it keeps in a static field that outlives each
 * test's fresh clock: the tap forgets it and moves the clock past the interval.
 */
fun tap(view: View) {
    afterTheLastTap()
    view.performClick()
}

/** Forgets the app's last click and moves the clock past its debounce interval. */
private fun afterTheLastTap() {
    DebouncedClickListener::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    SystemClock.sleep(1000)
}

/**
 * Checks that [view] can be used on the phone's screen: it is shown with room, lies within its window once
 * scrolled into view, and a finger on its centre reaches it through the window's views (nothing covers it).
 * With [click], the finger is lifted there, which clicks it; else the touch is cancelled.
 */
fun reach(view: View, click: Boolean = false) {
    val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.toString()
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val root = view.rootView
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    check(view.isShown && view.width > 0 && view.height > 0) { "$name has no room: ${view.width} x ${view.height} px" }
    check(at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height) {
        "$name lies off the screen: ${at.toList()}, ${view.width} x ${view.height} px in ${root.width} x ${root.height}"
    }
    var reached = false
    view.setOnTouchListener { _, _ -> reached = true; false }
    afterTheLastTap()
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, if (click) MotionEvent.ACTION_UP else MotionEvent.ACTION_CANCEL, x, y, 0))
    view.setOnTouchListener(null)
    check(reached) { "a touch on the centre of $name doesn't reach it" }
    shadowOf(Looper.getMainLooper()).idle()
}
