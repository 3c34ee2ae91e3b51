/*
 * A Material switch that keeps its own reference to the checked-change listener, so it can change
 * state without notifying that listener. It can also lock itself for a configurable time whenever
 * a non-null listener is set. Both options come from layout attributes read in either constructor.
 * The silent setters depend on the override below storing the listener: they detach it, change the
 * state and reattach the same one. With the delay option on, that reattachment starts the lock
 * again.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial
import app.resources.ResStyleable

class CustomSwitchMaterial : SwitchMaterial {
    private var addListenerDelay = false
    private var delay: Long = 500L

    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, ResStyleable.CustomSwitchMaterial)
        addListenerDelay = a.getBoolean(
            ResStyleable.CustomSwitchMaterial_csm_add_listener_delay, false
        )
        // The attribute is an integer number of milliseconds. Its default of 500 matches the field
        // initialiser, so a switch without the attribute still waits half a second.
        delay = a.getInt(ResStyleable.CustomSwitchMaterial_csm_delay, 500).toLong()
        a.recycle()
    }


    fun setCheckedSilent(checked: Boolean) {
        val listener = checkedChangeListener
        setOnCheckedChangeListener(null)
        isChecked = checked
        setOnCheckedChangeListener(listener)
    }

    fun setNonAnimatedCheck(checked: Boolean) {
        if (isChecked != checked) {
            isChecked = checked
        }
        // Runs even when the checked value did not change, so any thumb or track animation already
        // in progress snaps to its final state.
        jumpDrawablesToCurrentState()
    }

    fun setNonAnimatedSilentCheck(checked: Boolean) {
        val listener = checkedChangeListener
        setOnCheckedChangeListener(null)
        if (isChecked != checked) {
            isChecked = checked
        }
        jumpDrawablesToCurrentState()
        setOnCheckedChangeListener(listener)
    }


    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        checkedChangeListener = listener


        // A null listener only clears the stored reference. Each non-null listener disables the
        // switch and posts its own re-enable, so after repeated calls the earliest posted callback
        // turns it back on.
        if (addListenerDelay) {
            if (listener != null) {
                val disableDuration: Long = delay
                isEnabled = false
                isClickable = false
                // re-enable the switch once the delay has passed
                postDelayed({
                    isEnabled = true
                    isClickable = true
                }, disableDuration)
            }
        }
    }

}
