/*
 * Click handler for a whole category row. It reports the view and the category with index -1,
 * apart from the switch's indices.
 */
package de

import android.view.View
import app.filter.Category

class ViewClickListener(
    val item: Category,
    callback: ItemClickHandler?
) : (View) -> Unit {

    private val callback: ItemClickAction<View, Category>? = callback?.let {

        @Suppress("UNCHECKED_CAST")
        it as ItemClickAction<View, Category>
    }

    override fun invoke(view: View) {
        callback?.invoke(view, item, -1)
    }
}
