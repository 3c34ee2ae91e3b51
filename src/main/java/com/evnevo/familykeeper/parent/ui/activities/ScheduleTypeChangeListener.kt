/*
 * Turns the schedule radio group's current selection into a ScheduleType and hands it to the
 * add-schedule view model's updateSelectedCount.
 */
package com.evnevo.familykeeper.parent.ui.activities

import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common2.ScheduleType

class ScheduleTypeChangeListener(private val activity: AddScheduleActivity) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        val viewModel: AddScheduleViewModel = activity.addScheduleViewModel
        val binding = activity.binding
        // The checked argument is ignored, so the group's checked id decides; no selection (-1) or
        // any other id falls back to EVERYDAY.
        val scheduleType =
            when (binding.scheduleRadioGroup.checkedRadioButtonId) {
                R.id.rbEveryday -> ScheduleType.EVERYDAY
                R.id.rbCustomDays -> ScheduleType.CUSTOM
                else -> ScheduleType.EVERYDAY // Default value
            }
        viewModel.updateSelectedCount(scheduleType)
    }
}
