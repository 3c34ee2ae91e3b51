/*
 * Applies the minutes chosen in the edit dialog to a general screen time schedule. It reads the
 * minute count from the result bundle, splits it into hour, minute and second strings, stores them
 * on the schedule, asks the add-schedule view model to save it for the child and logs a save click
 * event.
 */
package app.screentime

import android.os.Bundle
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.injection.EditAppTimeDialogFragment
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import app.utils.CoroutineUtils.splitMinutes

internal class ScheduleTimeBundleHandler(
    private val generalScreenTime: ScheduleDayTime.GeneralScreenTime,
    private val schedule: ScheduleDayTime,
    private val fragment: ScreenTimeAppsFragment,
    private val childId: String,
    private val addScheduleFragment: EditAppTimeDialogFragment
) : Function1<Bundle, Unit> {

    override fun invoke(bundle: Bundle) {
        // A bundle without the key reads as 0 minutes.
        val min = bundle.getInt("ExtrasAppLimitMinutes", 0)
        val t = splitMinutes(min)

        generalScreenTime.hour = t.first.toString()
        generalScreenTime.minute = t.second.toString()
        generalScreenTime.second = t.third.toString()
        generalScreenTime.duration = t.third.toString()
        // Built from the strings just assigned, so hour "1" and minute "30" give "1:30"; no
        // padding is added here.
        generalScreenTime.scheduledTime = "${generalScreenTime.hour}:${generalScreenTime.minute}"

        schedule.generalScreenTime = generalScreenTime
        val viewModel = fragment.addScheduleViewModel
        viewModel.saveGeneralScreenTime(childId, "", null, true)

        val analytics = addScheduleFragment.analytics
        val eventType = EventType.ClickEvent
        val trackedEvent = TrackedEvent.ScreentimeGeneralPopupSave
        val params = mapOf("child_id" to childId)
        analytics.logEvent(eventType, trackedEvent, "first", params)
    }
}
