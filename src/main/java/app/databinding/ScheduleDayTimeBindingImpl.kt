/*
 * Binds one schedule day row to a ScheduleDayTime: an on/off switch and a header text showing
 * either hours of general screen time or a from–to time range. setSchedule registers the schedule
 * as observed local field 0, so its change notifications arrive in onFieldChange. onFieldChange
 * turns each notification into a dirty bit. executeBindings reads those bits to decide whether to
 * refresh the switch, the header, or both. The other time pickers and radio buttons are only
 * mapped into the base class and are not written here.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import app.resources.PluralsRes
import app.resources.StringRes
import com.google.android.material.radiobutton.MaterialRadioButton
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial

/**
 * The array holds 21 entries. Indices 0 to 2 are found by layout tag, and indices 3 to 20 by the
 * ids in sViewsWithIds.
 */
class ScheduleDayTimeBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>,
) : ScheduleBinding(
    component,
    root,
    bindings[5] as ConstraintLayout?,
    bindings[8] as AppCompatSpinner?,
    bindings[16] as AppCompatSpinner?,
    bindings[10] as AppCompatSpinner?,
    bindings[17] as AppCompatSpinner?,
    bindings[12] as MaterialRadioButton?,
    bindings[19] as MaterialRadioButton?,
    bindings[13] as MaterialRadioButton?,
    bindings[20] as MaterialRadioButton?,
    bindings[11] as RadioGroup?,
    bindings[18] as RadioGroup?,
    bindings[2] as CustomSwitchMaterial?,
    bindings[4] as TextView?,
    bindings[1] as TextView?
) {

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 21, null, sViewsWithIds)
    )

    /**
     * Bit 1 marks a new schedule or a whole-object change, bit 2 a change to field id 1, and bit 4
     * a full invalidation. It starts with every bit set until init's invalidateAll sets it to 4.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Clears the binding tags on the three tag-bound views, the root, allowSwitch and header2,
     * then flags a full pass.
     */
    init {
        (bindings[0] as ConstraintLayout).tag = null
        this@ScheduleDayTimeBindingImpl.allowSwitch.tag = null
        this@ScheduleDayTimeBindingImpl.header2.tag = null
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L)
                return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSchedule(observable as ScheduleDayTime?, fieldId)
        }
        return false
    }

    private fun onChangeSchedule(
        schedule: ScheduleDayTime?,
        fieldId: Int
    ): Boolean {
        // A whole-object change and a field 1 change set different bits, so executeBindings can
        // skip the header when only field 1 changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        } else if (fieldId == 1) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    override fun setSchedule(schedule: ScheduleDayTime?) {
        // Registers the schedule as local field 0 before storing it, so its later notifications
        // reach onChangeSchedule.
        updateRegistration(0, schedule)
        this.mSchedule = schedule
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        // BR id of the bound schedule variable
        notifyPropertyChanged(19)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Returns true only for the schedule id; any other variable is rejected without being
        // stored.
        if (com.evnevo.familykeeper.BR.schedule == variableId) {
            setSchedule(variable as ScheduleDayTime?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }

        val schedule = mSchedule
        // The mask 7 covers all three bits, so any change refreshes the switch. A null schedule
        // reads as inactive and unchecks it.
        val activeFlags = dirtyFlags and 7L
        val isActive = if (activeFlags != 0L && schedule != null) schedule.isActive else false

        if (activeFlags != 0L) {
            val activeSwitch = allowSwitch
            // Writes isChecked only when it differs, so an unchanged state causes no write to the
            // switch.
            if (activeSwitch.isChecked != isActive) {
                activeSwitch.isChecked = isActive
            }
        }

        // The mask 5 leaves out bit 2. For example, dirty flags equal to 2 (field 1 changed)
        // update the switch but keep the current header text.
        if ((dirtyFlags and 5L) != 0L) {
            val view = this@ScheduleDayTimeBindingImpl.header2
            val day = schedule
            if (view != null) {
                val generalScreenTimeInfo = day?.generalScreenTime
                var text: String? = null
                if (generalScreenTimeInfo != null) {
                    // The hour selects the plural form and is also the number shown.
                    text = view.context?.resources?.getQuantityString(
                        PluralsRes.plural_hours,
                        generalScreenTimeInfo.hour.toInt(),
                        generalScreenTimeInfo.hour
                    )
                }
                // Without a general screen time the from/to range is shown
                if (text == null && day != null) {
                    // Example: with no general screen time, the format gets fromHour, fromMinute,
                    // an am or pm label from isFromAM, then the same three values for the to time.
                    text = view.context?.getString(
                        StringRes.lbl_schedule_time_range,
                        day.fromHour,
                        day.fromMinute,
                        if (day.isFromAM) view.context?.getString(
                            StringRes.lbl_am
                        ) else view.context?.getString(
                            StringRes.lbl_pm
                        ),
                        day.toHour,
                        day.toMinute,
                        if (day.isToAM) view.context?.getString(
                            StringRes.lbl_am
                        ) else view.context?.getString(
                            StringRes.lbl_pm
                        )
                    )
                }
                // A null schedule leaves text null, so the header is cleared.
                view.text = text
            }
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        /**
         * Maps the 18 id-located views to indices 3 through 20 of the bindings array; these views
         * are passed to the base class but never written in executeBindings.
         */
        init {
            sViewsWithIds.put(R.id.llScheduleDayTime, 3)
            sViewsWithIds.put(R.id.tvDayTitle, 4)
            sViewsWithIds.put(R.id.clSetScheduleTimeLayout, 5)
            sViewsWithIds.put(R.id.tvFrom, 6)
            sViewsWithIds.put(R.id.llTimeFrom, 7)
            sViewsWithIds.put(R.id.etHoursFrom, 8)
            sViewsWithIds.put(R.id.ivTimeSeparator, 9)
            sViewsWithIds.put(R.id.etMinutesFrom, 10)
            sViewsWithIds.put(R.id.rgFrom, 11)
            sViewsWithIds.put(R.id.rbAmFrom, 12)
            sViewsWithIds.put(R.id.rbPmFrom, 13)
            sViewsWithIds.put(R.id.tvTo, 14)
            sViewsWithIds.put(R.id.llTimeTo, 15)
            sViewsWithIds.put(R.id.etHoursTo, 16)
            sViewsWithIds.put(R.id.etMinutesTo, 17)
            sViewsWithIds.put(R.id.rgTo, 18)
            sViewsWithIds.put(R.id.rbAmTo, 19)
            sViewsWithIds.put(R.id.rbPmTo, 20)
        }
    }
}
