/*
 * Click handler for a deny entry's delete button: it passes the clicked view and the entry to the
 * callback with action index 0.
 */
package de

import android.view.View
import app.filter.DenyEntry

class DeleteClickListener(
        val item: DenyEntry,
        callback: ItemClickHandler?
) : (View) -> Unit {

    private val callback: ItemClickAction<View, DenyEntry>? = callback?.let {

        @Suppress("UNCHECKED_CAST")
        it as ItemClickAction<View, DenyEntry>
    }

    override fun invoke(view: View) {
        callback?.invoke(view, item, 0)
    }
}
