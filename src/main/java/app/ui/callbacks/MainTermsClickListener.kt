/*
 * Click handler for the main activity that opens the fixed terms-of-use address through
 * BrowserUtils and then logs a click event to the activity's analytics.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import android.view.View
import app.auth.BrowserUtils
import com.evnevo.familykeeper.parent.ui.activities.MainActivity

class MainTermsClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        BrowserUtils.openUrl(
            activity,
            "https://parental-control.example/terms-of-use/"
        )
        activity.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.MyKidsMenuTc
        )

    }
}
