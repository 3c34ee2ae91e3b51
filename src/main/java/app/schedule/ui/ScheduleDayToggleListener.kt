/*
 * Handles a schedule day's switch by storing the new state in the ScheduleDayTime, enabling or
 * dimming the headers, hiding rootLayout and notifying the owning WeekDayScheduleAdapter. When
 * enableDetails is true, it also logs a click event. That event carries the day name, or "every"
 * when weekDay is null, plus the owner's childId.
 */
package app.schedule.ui

import android.view.View
import android.widget.CompoundButton
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import app.databinding.ScheduleBinding
import de.BoundItemHolder

class ScheduleDayToggleListener(
    val holder: BoundItemHolder<ScheduleBinding>,
    val scheduleDayTime: ScheduleDayTime,
    val owner: WeekDayScheduleAdapter,
    val enableDetails: Boolean,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isActive: Boolean) = with(holder) {
        binding.header2.isEnabled = isActive
        binding.rootLayout.visibility = View.GONE
        scheduleDayTime.isActive = isActive
        // Inactive days are drawn at 30% opacity.
        binding.header2.setAlpha(if (isActive) 1.0f else 0.3f)
        binding.header1.setAlpha(if (isActive) 1.0f else 0.3f)
        owner.onSelectionChanged(isActive)
        if (enableDetails) {
            owner.analytics.logEvent(
                EventType.ClickEvent,
                TrackedEvent.GeneralDayToggle,
                "day:${scheduleDayTime.weekDay?.name ?: "every"},toggle:$isActive",
                mapOf("child_id" to owner.childId)
            )
        }
    }
}
