/*
 * Switches the welcome screen to its Facebook layout, rebinds its views for that layout and logs a
 * SigninStart impression tagged with the A/B test values of the signup-login scope.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import experiment.ABTestRepository

class WelcomeFacebookLayoutAction(private val activity: WelcomeActivity) :
    () -> Unit {
    
    override fun invoke() {
        activity.setContentView(R.layout.activity_welcome_facebook)
        activity.bindViews()
        activity.analytics.logEvent(
            EventType.ImpressionEvent,
            TrackedEvent.SigninStart,
            tracks =
                activity.abTestRepository.toMap(ABTestRepository.TestScope.SignupLoginConfigScope))
    }
}
