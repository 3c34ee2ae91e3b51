package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.evnevo.familykeeper.ui.activities.BaseTimeSyncActivity
import org.robolectric.Shadows.shadowOf

/**
 * Waits up to [tries] turns of the main looper, 10 ms apart for work on other threads, for
 * [activity] to start another screen, and returns its intent. BaseTimeSyncActivity, which every
 * screen's clock check opens and which closes itself while the clock is in sync, is passed over.
 */
fun nextScreen(activity: Activity, tries: Int = 300): Intent? {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).nextStartedActivity
            ?.takeIf { it.component?.className != BaseTimeSyncActivity::class.java.name }
            ?.let { return it }
        Thread.sleep(10)
    }
    return null
}
