package app.schedule.ui

import android.widget.RadioGroup
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * AM/PM radio group of a schedule's start time: the start is AM only when the checked id is the AM
 * button of the start group.
 */
class ScheduleRadioListener(val dayTime: ScheduleDayTime) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dayTime.isFromAM = R.id.rbAmFrom == checkedId
        dayTime.notifyChange()
    }
}
