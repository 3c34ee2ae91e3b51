/*
 * Makes a click on the row flip its notify switch, but only while that switch is both enabled and
 * clickable.
 */
package app.summary

import android.view.View

class SwitchToggleListener(private val viewHolder: DetectedWordAdapter.WordViewHolder) : (View) -> Unit {
    override fun invoke(view: View) {
        if (viewHolder.binding.swNotify.run { isEnabled && isClickable })
            viewHolder.binding.swNotify.isChecked = !viewHolder.binding.swNotify.isChecked
    }
}
