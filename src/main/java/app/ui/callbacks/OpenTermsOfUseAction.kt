/*
 * On click, opens the terms of use page in a browser from the sign-up screen and logs a click
 * event.
 */
package app.ui.callbacks

import android.view.View
import app.auth.BrowserUtils
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

internal class OpenTermsOfUseAction(
    private val activity: CreateAccountActivity,
) : (View) -> Unit {
    override fun invoke(
        it: View,
    ){
        BrowserUtils.openUrl(activity, "https://parentapp.example/terms-of-use/")
        activity.analytics.logEvent(EventType.ClickEvent, TrackedEvent.SignupTerms)
    }
}
