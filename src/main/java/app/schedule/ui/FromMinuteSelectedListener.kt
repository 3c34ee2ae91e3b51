/*
 * Writes the minute picked in a start-minute spinner into a ScheduleDayTime, taking the label from
 * the adapter's minutes array by position, so the spinner must show that same array.
 */
package app.schedule.ui

import android.view.View
import android.widget.AdapterView
import com.evnevo.familykeeper.domain.models.ScheduleDayTime

class FromMinuteSelectedListener(
    val data : ScheduleDayTime,
    val adapter: WeekDayScheduleAdapter)
    : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val fromData = adapter.minutes[position]
        data.fromMinute = fromData
        data.notifyChange()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

}
