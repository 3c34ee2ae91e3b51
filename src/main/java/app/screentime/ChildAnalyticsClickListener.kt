/*
 * Logs a click event for adding a schedule, tagged with the selected child's id when there is one,
 * then opens the add-schedule screen on the given schedules fragment.
 */
package app.screentime

import android.view.View
import app.screentime.ScreenTimeSchedulesFragment.Companion.openAddSchedule
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

class ChildAnalyticsClickListener(
    private val schedulesFragment: ScreenTimeSchedulesFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        schedulesFragment.analytics.logEventWithData(
            event = EventType.ClickEvent,
            eventType = TrackedEvent.ScreentimeAddSchedule,
            properties = schedulesFragment.child?.let { child ->
                mapOf(
                    "child_id" to child.id
                )
            }
        )
        schedulesFragment.openAddSchedule()
    }
}
