package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evnevo.familykeeper.ui.activities.BaseTimeSyncActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits up to [tries] turns of the main looper, 10 ms apart for work on other threads, for
 * [activity] to start another screen, and returns its intent. BaseTimeSyncActivity, which every
 * screen's clock check opens and which closes itself while the clock is in sync, is passed over.
 * As on a phone, a screen of the app that the manifest doesn't declare can't be started: that fails here.
 */
fun nextScreen(activity: Activity, tries: Int = 300): Intent? {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity
            ?.also { check(it.component == null || activity.packageManager.resolveActivity(it, 0) != null) { "the manifest doesn't declare $it" } }
            ?.takeIf { it.component?.className != BaseTimeSyncActivity::class.java.name }
            ?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/**
 * Runs the main looper until [what] gives a value (at most [tries] turns), each turn 10 ms of the
 * looper's clock, so that frames draw and lay out lists, and 10 ms of real time for work on other threads.
 */
fun <T> waitFor(tries: Int = 500, what: () -> T?): T? {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        what()?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/**
 * Runs the main looper 10 ms on (so that frames are drawn and lists laid out), 10 ms apart for work on
 * other threads, until [done] holds (at most [tries] times).
 */
fun idleUntil(tries: Int = 500, done: () -> Boolean): Boolean = waitFor(tries) { done().takeIf { it } } != null
