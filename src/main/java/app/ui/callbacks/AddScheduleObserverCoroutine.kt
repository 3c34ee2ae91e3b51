/*
 * Collects the schedule type flow from the view model and, for each emitted type, rebuilds the
 * adapter's day list from the activity's general screen time and updates the selected count.
 */
package app.ui.callbacks

import app.common2.ScheduleType
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity

internal class AddScheduleObserverCoroutine(private val activity: AddScheduleActivity) {
    suspend operator fun invoke() {
        activity.addScheduleViewModel.weekDaysTypeLive.collect { value ->
            when (value) {
                ScheduleType.EVERYDAY -> {
                    activity.adapter.submitList(activity.addScheduleViewModel.applyCustomTime(activity.generalScreenTime, null))
                    activity.addScheduleViewModel.updateSelectedCount(ScheduleType.EVERYDAY)
                }
                // For CUSTOM, applyWeekDays gets the screen time as its second argument; other
                // types leave the list unchanged.
                ScheduleType.CUSTOM -> {
                    activity.adapter.submitList(activity.addScheduleViewModel.applyWeekDays(null, activity.generalScreenTime))
                    activity.addScheduleViewModel.updateSelectedCount(ScheduleType.CUSTOM)
                }
                else -> {}
            }
        }
    }
}
