/*
 * Compound view that shows a title together with either a battery icon and percentage or an
 * availability message. The constructor inflates the layout, finds the child views, reads the
 * status, title and availability attributes from XML, and passes them through the three public
 * setters. Later callers use the same setters to update the view. The child fields are nullable,
 * so each setter quietly skips a child that was not found.
 */
package com.evnevo.familykeeper.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import app.extensions.setBatteryIcon
import app.resources.ColorRes
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.ResStyleable
import app.resources.StringRes
import com.google.android.material.textview.MaterialTextView

class BatteryStatusView : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        val view = inflate(context, LayoutRes.battery_status_view, this)
        if (view != null) {

            // Each lookup searches the inflated layout by id; an id missing from the layout leaves
            // its field null.
            batteryIcon = view.findViewById(IdRes.ivBatteryStatus)
            batteryPercentText = view.findViewById(IdRes.tvBatteryStatus)
            availabilityText = view.findViewById(IdRes.tvBatteryStatusAvailability)
            titleText = view.findViewById(IdRes.tvBatteryStatusTitle)

            val typedArray =
                context.obtainStyledAttributes(attrs, ResStyleable.BatteryStatusView)
            // Defaults to 0 when the attribute is absent, which the setter below shows as 0
            // percent in orange.
            val isBatteryStatus =
                typedArray.getInt(
                    ResStyleable.BatteryStatusView_battery_status,
                    0
                )
            val title =
                typedArray.getString(ResStyleable.BatteryStatusView_battery_status_title)
            val isBatteryStatusAvailable =
                typedArray.getBoolean(
                    ResStyleable.BatteryStatusView_battery_status_available,
                    false
                )
            // Recycled before the setters run, because every value has already been copied into a
            // local.
            typedArray.recycle()

            setBatteryStatus(isBatteryStatus)
            setTitle(title)
            setBatteryStatusAvailability(isBatteryStatusAvailable)
        }
    }

    var batteryIcon: AppCompatImageView? = null
    var batteryPercentText: MaterialTextView? = null
    var availabilityText: MaterialTextView? = null
    var titleText: MaterialTextView? = null

    /**
     * The status is an integer percentage; it chooses the icon through setBatteryIcon and also
     * fills and colors the percentage text.
     */
    fun setBatteryStatus(newStatus: Int) {
        batteryIcon?.let {
            setBatteryIcon(it, newStatus)
        }

        batteryPercentText?.let {
            it.text = String.format(
                it.context.getString(StringRes.lbl_battery_percentage),
                newStatus
            )

            // Colors by range: 0 to 30 is orange, 31 to 60 yellow and 61 to 100 green. Anything
            // outside 0 to 100, such as -1 or 150, also falls back to orange; for example, 45
            // shows yellow.
            it.setTextColor(
                when (newStatus) {
                    in 0 until 31 -> getColor(it.context, ColorRes.orange_90)
                    in 31 until 61 -> getColor(it.context, ColorRes.yellow_90)
                    in 61 until 101 -> getColor(it.context, ColorRes.green)
                    else -> getColor(it.context, ColorRes.orange_90)
                }
            )
        }

        invalidate()
    }

    fun setBatteryStatusAvailability(newAvailability: Boolean) {
        // True shows the icon and percentage and hides the message; false shows only the message.
        availabilityText?.visibility = if (newAvailability) View.GONE else View.VISIBLE
        batteryPercentText?.visibility = if (newAvailability) View.VISIBLE else View.GONE
        batteryIcon?.visibility = if (newAvailability) View.VISIBLE else View.GONE
        invalidate()
    }

    /**
     * A null title, as when the XML attribute is absent, leaves the title text empty.
     */
    fun setTitle(newTitle: String?) {
        titleText?.text = newTitle
        invalidate()
    }
}
