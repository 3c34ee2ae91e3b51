/*
 * Binds a Schedule row: a title, an on/off switch, and two summary lines. One line names the days
 * the schedule covers, and the other describes its times through ScheduleFormatter. An everyday
 * schedule uses a fixed label, while other types build a compact day string from the day list.
 * Resource text comes from the optional context, so a null context sets those lines to null.
 */
package de

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.domain.models.Schedule
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial
import app.core.ScheduleFormatter
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.resources.StringRes
import app.common2.DayOfWeek
import app.common2.ScheduleType

class ScheduleViewHolder(view: View, private val context: Context?) : RecyclerView.ViewHolder(view),
    ItemBinder<Schedule> {

    private val titleView = view.findViewById<TextView>(R.id.tvScheduleTitle)
    private val timeRangeView = view.findViewById<TextView>(R.id.tvTimeRange)
    private val daysRangeView = view.findViewById<TextView>(R.id.tvDaysRange)
    private val scheduleSwitch = view.findViewById<CustomSwitchMaterial>(R.id.switchSchedule)

    override fun bind(item: Schedule, listener: ((View, Schedule, Int) -> Unit)?) {
        titleView.text = item.name
        val checked = item.active
        // The state is applied before this bind attaches its listener below, so that listener is
        // not called for the item's stored state.
        scheduleSwitch.setCheckedSilent(checked)

        when (item.weekDaysType) {
            ScheduleType.EVERYDAY -> {
                daysRangeView.text = context?.getString(R.string.lbl_everyday)
                item.scheduleDayTimeList?.apply {
                    timeRangeView.text = context?.run { ScheduleFormatter.describeSchedule(this, this@apply) }
                }
            }
            else -> {
                item.scheduleDayTimeList?.apply {
                    val daysStr = context?.run {
                        var days = ""
                        var last = -1
                        var lastDay = ""
                        // Exactly two entries that are both Saturday or Sunday give the weekends
                        // label. Exactly five entries with neither day give the weekdays label.
                        if (size == 2 && filter { it.weekDay == DayOfWeek.SATURDAY || it.weekDay == DayOfWeek.SUNDAY }.size == 2)
                            days = this.getString(StringRes.lbl_weekends)
                        else if (size == 5 && filter { it.weekDay != DayOfWeek.SATURDAY && it.weekDay != DayOfWeek.SUNDAY }.size == 5)
                            days = this.getString(StringRes.lbl_weekdays)
                        else {
                            // Join consecutive days into ranges such as "Mon-Wed" and separate the rest with commas
                            forEach {
                                // A null weekDay on the first entry puts the everyday label in
                                // place of a day name; null days after that are skipped.
                                if (days.isEmpty()) {
                                    days = it.weekDay?.let { day ->
                                        lastDay = this.getString(day.labelResId)
                                        last = day.index
                                        lastDay
                                    } ?: run { this.getString(StringRes.lbl_everyday) }
                                } else {
                                    it.weekDay?.let { day ->
                                        val dayLabel = this.getString(day.labelResId)
                                        // Example: indices 1, 2, 3, 5 labelled Mon, Tue, Wed, Fri
                                        // build Mon, then Mon-. The string stays Mon- at Wed. At
                                        // Fri the range closes as Mon-Wed and ,Fri is appended,
                                        // giving Mon-Wed,Fri. A range forms only when neighbouring
                                        // entries in list order differ by exactly one index.
                                        if (day.index - last == 1) {
                                            if (!days.endsWith('-'))
                                                days = "$days-"
                                        } else {
                                            if (days.endsWith('-'))
                                                days = "$days$lastDay"
                                            days = "$days,$dayLabel"
                                        }
                                        last = day.index
                                        lastDay = dayLabel
                                    }
                                }
                            }
                            // This closes a range that is still open at the end of the list with
                            // the last day's label.
                            if (days.endsWith('-'))
                                days = "$days$lastDay"
                        }
                        days
                    }
                    daysRangeView.text = daysStr
                    timeRangeView.text = context?.run { ScheduleFormatter.describeSchedule(this, this@apply) }
                }
            }
        }
        // Checking the switch reports action code 4 and unchecking it reports code 5, along with
        // the switch view and the item.
        scheduleSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.invoke(
                buttonView, item,
                if (isChecked) 4 else 5
            )
        }
    }
}
