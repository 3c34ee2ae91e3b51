/*
 * Routes a schedule list action: it stores the item position on the fragment, then saves with
 * toggle on or off or opens add-schedule with that schedule.
 */
package app.screentime

import android.view.View
import com.evnevo.familykeeper.domain.models.Schedule
import app.screentime.ScreenTimeSchedulesFragment.Companion.openAddSchedule
import app.screentime.ScreenTimeSchedulesFragment.Companion.saveSchedule

class ScheduleActionListener(
    private val fragment: ScreenTimeSchedulesFragment
) : (View, Any, Int, Int?) -> Unit {
    override fun invoke(
        view: View,
        schedule: Any,
        position: Int,
        action: Int?
    ) {
        // Items that are not Schedule objects are ignored, and pendingRequestCode is left
        // unchanged.
        val callback = schedule as? Schedule ?: return
        // The position is stored first so that a later save result refreshes that row.
        fragment.pendingRequestCode = position

        // Any action other than 4, 5 or null does nothing more.
        when (action) {
            4 -> fragment.saveSchedule(callback, toggleState = true)
            5 -> fragment.saveSchedule(callback, toggleState = false)
            null -> fragment.openAddSchedule(schedule = callback)
        }
    }
}
