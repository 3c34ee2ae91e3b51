/*
 * Handles cancel of the general screen time popup: it logs a click event with the child id, then
 * resets the add-schedule request state, sets the week-days type to NO_SCHEDULE and marks general
 * screen time as launched.
 */
package app.screentime

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common2.ScheduleType
import app.injection.EditAppTimeDialogFragment

internal class NoScheduleAction(
    private val addScheduleFragment: EditAppTimeDialogFragment,
    private val childId: String,
    private val fragment: ScreenTimeAppsFragment
) : Function0<Unit> {

    override fun invoke() {
        val analytics = addScheduleFragment.analytics
        val eventType = EventType.ClickEvent
        val trackedEvent = TrackedEvent.ScreentimeGeneralPopupCancel
        val params = mapOf("child_id" to childId)
        analytics.logEvent(eventType, trackedEvent, "first", params)

        fragment.addScheduleViewModel.resetRequestState()
        fragment.addScheduleViewModel.setWeekDaysType(ScheduleType.NO_SCHEDULE)
        fragment.screenTimeViewModel.setGeneralScreenTimeLaunched()
    }
}
