/*
 * Turns horizontal swipes on IntroActivity into page moves and logs each swipe as a click event
 * tagged with currentPosition.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.core.SwipeTouchListener
import helpers.BuilderHelper
import com.evnevo.familykeeper.parent.ui.activities.IntroActivity

class IntroPageNavigator(private val activity: IntroActivity) : SwipeTouchListener(activity) {
    override fun onSwipeLeft() {
        activity.goToNextPage()
        activity.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.WelcomeLeft,
            BuilderHelper.concat("position:", activity.currentPosition)
        )
    }

    override fun onSwipeRight() {
        // Swiping right steps back one page only when currentPosition is above 1. The event is
        // logged either way, even when no page change happens.
        if (activity.currentPosition > 1) {
            activity.binding.viewPager.setCurrentItem(
                activity.binding.viewPager.currentItem - 1, true
            )
        }
        activity.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.WelcomeRight,
            BuilderHelper.concat("position:", activity.currentPosition)
        )
    }
}
