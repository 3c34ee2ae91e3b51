/*
 * Handles a radio group change in one of two modes picked by type, casting target to the matching
 * class, so a target of the wrong class fails with a ClassCastException.
 */
package app.schedule.ui

import android.widget.RadioGroup
import app.injection.OffensiveContentFilterSheet
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parentalcontrol.parents.R

// type 0: AM/PM radio group of a schedule's end time; otherwise: source filter of the offensive content sheet
class RadioCheckedListener(val target: Any, val type: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                val dayTime = target as ScheduleDayTime
                // isToAM becomes true only when the rbAmTo button is checked; any other id in this
                // group counts as PM.
                dayTime.isToAM = R.id.rbAmTo == checkedId
                dayTime.notifyChange()
            }
            else -> {
                val sheet = target as OffensiveContentFilterSheet
                // Filtering is enabled only when the All button is the group's current selection;
                // group must be non-null here.
                sheet.viewModel.filterEnabled.setValue(group!!.checkedRadioButtonId == R.id.rdAll)

                // Each known button maps to a source code, for example rdSent gives 1; an id not
                // listed leaves selectedSource unchanged.
                when (checkedId) {
                    R.id.rdAll -> sheet.selectedSource = -1
                    R.id.rdSent -> sheet.selectedSource = 1
                    R.id.rdReceived -> sheet.selectedSource = 2
                    R.id.rdWebSearches -> sheet.selectedSource = 3
                }
            }
        }
    }
}
