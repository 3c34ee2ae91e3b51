/*
 * Binds each ScheduleDayTime to a schedule row: the day label and dimming, two AM/PM radio groups
 * and four hour and minute spinners. Every control gets a small listener object holding the same
 * item, which writes the user's choice back into it and calls notifyChange. The hours and minutes
 * arrays are loaded once and shared, so spinners display them and listeners resolve a selected
 * position against them. Header clicks go through TimeRangeClickAction, which reads analytics,
 * childId and onScheduleChanged from this adapter.
 */
package app.schedule.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.ListAdapter
import app.analytics.AnalyticsHub
import app.core.DiffCallbackByString
import app.databinding.ScheduleBinding
import app.extensions.setOnClick
import de.BoundItemHolder
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parent.ui.activities.ScheduleTypeChangeListener
import com.evnevo.familykeeper.parentalcontrol.parents.R

class WeekDayScheduleAdapter(
    context: AddScheduleActivity,
    analytics: AnalyticsHub,
    childId: String,
    onSelectionChanged: ScheduleTypeChangeListener
)
    : ListAdapter<ScheduleDayTime, BoundItemHolder<ScheduleBinding>>(DiffCallbackByString()) {
    /**
     * Used as the context of every spinner's ArrayAdapter.
     */
    val context: Context = context
    val analytics: AnalyticsHub = analytics
    val childId: String = childId
    /**
     * Kept on the adapter so the listeners that receive it can reach it.
     */
    val onSelectionChanged: (Boolean) -> Unit = onSelectionChanged

    /**
     * Loaded once per adapter; spinner listeners index these by position, so each spinner must be
     * fed the same array it is paired with.
     */
    val hours: Array<String> = context.resources.getStringArray(R.array.array_hours)
    val minutes: Array<String> = context.resources.getStringArray(R.array.array_minutes)

    /**
     * Set by the owner after construction; TimeRangeClickAction calls it with the row position and
     * item only when it is non-null.
     */
    var onScheduleChanged: ((Int, ScheduleDayTime) -> Unit)? = null

    override fun onBindViewHolder(holder: BoundItemHolder<ScheduleBinding>, position: Int) {
        val data = getItem(position) as ScheduleDayTime

        holder.binding.apply {
            setSchedule(data)
            header1.apply {
                context?.let {
                    // Resolves against the header view's own context; a null weekDay means the row
                    // covers every day and shows the everyday label.
                    text = data.weekDay?.let { day -> it.getString(day.labelRes) }
                        ?: it.getString(R.string.lbl_everyday)
                }
            }

            // Inactive days are dimmed to 30 percent opacity on both headers.
            header2.alpha = if (data.isActive) 1.0f else 0.3f

            header1.alpha = if (data.isActive) 1.0f else 0.3f

            // A non-null generalScreenTime marks a day with a general limit, which changes how
            // header clicks and the day switch behave.
            val hasLimit = data.generalScreenTime != null
            header2.setOnClick(
                TimeRangeClickAction(
                    holder, hasLimit, this@WeekDayScheduleAdapter, data, position
                )
            )

            allowSwitch.setOnCheckedChangeListener(
                ScheduleDayToggleListener(
                    holder,data, this@WeekDayScheduleAdapter, hasLimit
                )
            )

            // Listeners are cleared first because setting isChecked on a grouped button fires the
            // group listener, which on a recycled row would write these restored values through
            // the listeners of its earlier binding.
            firstRadioGroup.setOnCheckedChangeListener(null)
            secondRadioGroup.setOnCheckedChangeListener(null)
            // Each pair is set as opposites, so one button per group reflects the stored AM or PM
            // flag.
            firstRadioButton.isChecked = data.isFromAM
            thirdRadioButton.isChecked = !data.isFromAM
            secondRadioButton.isChecked = data.isToAM
            fourthRadioButton.isChecked = !data.isToAM

            firstRadioGroup.setOnCheckedChangeListener(
                ScheduleRadioListener(
                    data
                )
            )
            secondRadioGroup.setOnCheckedChangeListener(
                RadioCheckedListener(
                    data,
                    0
                )
            )

            firstSpinner.apply {
                adapter = ArrayAdapter(
                    this@WeekDayScheduleAdapter.context,
                    R.layout.spinner_schedule_time,
                    hours
                )
                val fromHour = data.fromHour
                // The selection is restored from the stored label before the listener is attached;
                // a null or empty hour keeps the spinner's default selection.
                if (!fromHour.isNullOrEmpty()) {
                    setSelection(hours.indexOf(fromHour))
                }
                onItemSelectedListener =
                    FromHourSelectedListener(data, this@WeekDayScheduleAdapter)
            }

            thirdSpinner.apply {
                adapter = ArrayAdapter(
                    this@WeekDayScheduleAdapter.context,
                    R.layout.spinner_schedule_time,
                    minutes
                )
                val fromMinute = data.fromMinute
                if (!fromMinute.isNullOrEmpty()) {
                    setSelection(minutes.indexOf(fromMinute))
                }
                onItemSelectedListener =
                    FromMinuteSelectedListener(data, this@WeekDayScheduleAdapter)
            }

            // The end-time spinners mirror the start ones, using the same shared arrays their
            // listeners index into.
            secondSpinner.apply {
                adapter = ArrayAdapter(
                    this@WeekDayScheduleAdapter.context,
                    R.layout.spinner_schedule_time,
                    hours
                )
                val toHour = data.toHour
                if (!toHour.isNullOrEmpty()) {
                    setSelection(hours.indexOf(toHour))
                }
                onItemSelectedListener =
                    ToHourSelectedListener(data, this@WeekDayScheduleAdapter)
            }

            fourthSpinner.apply {
                adapter = ArrayAdapter(
                    this@WeekDayScheduleAdapter.context,
                    R.layout.spinner_schedule_time,
                    minutes
                )
                val toMinute = data.toMinute
                if (!toMinute.isNullOrEmpty()) {
                    setSelection(minutes.indexOf(toMinute))
                }
                onItemSelectedListener =
                    ToMinuteSelectedListener(data, this@WeekDayScheduleAdapter)
            }
        }
    }

    /**
     * Inflates without attaching, since the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BoundItemHolder(
        ScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
