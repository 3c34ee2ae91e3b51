package app.ui.callbacks

import app.injection.EditAppTimeDialogFragment
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import utils.tagOf as tag

/**
 * Opens the limit dialog for a day of the general screen time, prefilled with its time; the limit
 * picked there comes back through [ScheduleTimeUpdateAction].
 */
class ScheduleTimeSelectedHandler(private val scheduleActivity: AddScheduleActivity) : (Int, ScheduleDayTime) -> Unit {

    override fun invoke(position: Int, scheduleDayTime: ScheduleDayTime) {
        val screenTime = scheduleDayTime.generalScreenTime ?: return
        EditAppTimeDialogFragment.newInstance(
            scheduleActivity.childId, "", "", null,
            screenTime.hour, screenTime.minute, screenTime.second
        ).apply {
            onResult = ScheduleTimeUpdateAction(screenTime, scheduleDayTime, scheduleActivity, position, this, scheduleActivity.childId)
        }.show(scheduleActivity.supportFragmentManager, EditAppTimeDialogFragment.tag())
    }
}
