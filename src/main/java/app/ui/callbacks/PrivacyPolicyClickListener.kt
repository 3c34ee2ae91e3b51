/*
 * A click handler usable wherever a (View) -> Unit is expected. It opens the privacy-policy page
 * through BrowserUtils, then logs the MyKidsMenuPrivacy click. The clicked view is ignored.
 */
package app.ui.callbacks

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.auth.BrowserUtils
import com.evnevo.familykeeper.parent.ui.activities.MainActivity

class PrivacyPolicyClickListener(private val activity: MainActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        BrowserUtils.openUrl(activity, "https://www.company.example/privacy-policy/")
        activity.analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.MyKidsMenuPrivacy)
    }
}
