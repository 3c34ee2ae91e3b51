/*
 * Adds a vertical divider drawn with the app's divider drawable.
 */
package app.extensions

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.parentalcontrol.parents.R

fun RecyclerView.addDivider() {
    val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // If the drawable cannot be loaded, no decoration is added. Each call adds a further
    // decoration.
    ContextCompat.getDrawable(context, R.drawable.recycler_view_vertical_divider)?.apply {
        itemDecoration.setDrawable(this)
        addItemDecoration(itemDecoration)
    }
}
