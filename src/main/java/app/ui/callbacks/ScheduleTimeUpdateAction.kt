/*
 * Callback that receives the time-limit dialog's result Bundle and applies it to one schedule row.
 * It reads the limit in minutes and splits it with CoroutineUtils.splitMinutes into hour, minute
 * and second parts. These are written as strings onto the general screen time, which is then
 * stored on the schedule day. Finally it refreshes the adapter row at position and logs a save
 * click with the child id.
 */
package app.ui.callbacks

import android.os.Bundle
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.injection.EditAppTimeDialogFragment
import app.utils.CoroutineUtils
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity

class ScheduleTimeUpdateAction(private val screenTime: ScheduleDayTime.GeneralScreenTime,
                               private val scheduleDayTime: ScheduleDayTime, private val activity:
                               AddScheduleActivity, private val position: Int, private val vm:
                               EditAppTimeDialogFragment, private val child: String):
        (Bundle) -> Unit {

    override fun invoke(b: Bundle) {
        // An absent key gives a limit of 0.
        val limit = b.getInt("ExtrasAppLimitMinutes", 0)
        var (hour, minute, seconds) = CoroutineUtils.splitMinutes(limit)
        screenTime.hour = hour.toString()
        screenTime.minute = minute.toString()
        screenTime.second = seconds.toString()
        screenTime.duration = seconds.toString()
        // No zero padding is applied, so hour 1 and minute 5 produce "1:5"; duration above gets
        // the same string as second.
        screenTime.scheduledTime = screenTime.hour + ":" + screenTime.minute
        scheduleDayTime.generalScreenTime = screenTime
        // The day object is passed as the change payload for that row.
        activity.adapter.notifyItemChanged(position, scheduleDayTime)
        vm.analytics.logEvent(EventType.ClickEvent, TrackedEvent.ScreentimeGeneralPopupSave,
            "set", mapOf<String, String>("child_id" to child))
    }
}
