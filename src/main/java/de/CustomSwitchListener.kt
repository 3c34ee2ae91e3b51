/*
 * Forwards switch changes of a category row to the adapter's item callback. It passes the holder's
 * switch as the view, and an action index that separates checked from unchecked.
 */
package de

import android.view.View
import android.widget.CompoundButton
import app.filter.Category

class CustomSwitchListener(
        listener: ItemClickHandler?,
        private val holder: CategoryHolder,
        private val item: Category
) : (CompoundButton?, Boolean) -> Unit {

    /**
     * The callback is cast unchecked to its Category form. A null listener makes invoke do
     * nothing.
     */
    private val listener = listener?.let {

        @Suppress("UNCHECKED_CAST")
        it as ItemClickAction<View, Category>
    }

    override fun invoke(view: CompoundButton?, isChecked: Boolean) {

        // Action index reported for a checked or an unchecked switch
        val value = if (isChecked) {

            6
        } else {

            7
        }

        listener?.invoke(holder.swAllow, item, value)
    }
}
