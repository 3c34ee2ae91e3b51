/*
 * Passes a row click to the adapter's itemClickListener with the bound item and position and a
 * null click type.
 */
package app.ui.adapter

import android.view.View

class ItemClickListener<T : Any>(
    private val adapter: ClickableListAdapter<T>,
    private val item: T,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.itemClickListener?.invoke(
            view,
            item,
            position,
            null,
        )
    }
}
