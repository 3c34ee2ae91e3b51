/*
 * Handles a click on a schedule row's header, either toggling the row's time layout or, for a day
 * that has a general limit and is switched on, logging an analytics click and handing the row to
 * the adapter's onScheduleChanged callback.
 */
package app.schedule.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.ScheduleBinding
import de.BoundItemHolder
import com.evnevo.familykeeper.domain.models.ScheduleDayTime

class TimeRangeClickAction(
    val holder: BoundItemHolder<ScheduleBinding>,
    val hasLimit: Boolean,
    val weekAdapter: WeekDayScheduleAdapter,
    val item: ScheduleDayTime,
    val adapterPosition: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val rootView = holder.binding.rootLayout
        // The layout is shown only with no limit, the layout hidden and the day switch on; every
        // other case hides it. Example: no limit, switch on, layout GONE gives VISIBLE, and a
        // second click gives GONE.
        val expand = !hasLimit && rootView.visibility != View.VISIBLE && holder.binding.allowSwitch.isChecked
        rootView.visibility = if (expand) View.VISIBLE else View.GONE

        // A day with a general limit reports its schedule instead of expanding the time layout
        if (rootView.visibility != View.VISIBLE &&
            holder.binding.allowSwitch.isChecked &&
            hasLimit) {
            // Read into a local because the property is a mutable var, so the null check and the
            // call use one value; with no callback set nothing is logged.
            val onScheduleChanged = weekAdapter.onScheduleChanged
            if (onScheduleChanged != null) {
                weekAdapter.analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.GeneralDayLimitSetup,
                    "day:${item.weekDay?.name ?: "every"}",
                    mapOf("child_id" to weekAdapter.childId)
                )
                onScheduleChanged(adapterPosition, item)
            }
        }
    }
}
