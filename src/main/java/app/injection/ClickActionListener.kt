/*
 * Handles clicks with behaviour chosen by type: 0 toggles an expandable list and its arrow, and
 * any other type forwards the click to a callback along with a FilterItem.
 */
package app.injection

import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.extensions.collapse
import app.extensions.expand
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import kotlin.jvm.functions.Function3

class ClickActionListener(val type: Int, val link: Any?, val direction: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val expandableLayout = link as RecyclerView
                val arrow = direction as ImageButton
                // A visible list is collapsed and its arrow reset to 0 degrees; a hidden one
                // expands and the arrow turns to 180 degrees.
                val shouldCollapse: Boolean = expandableLayout.getVisibility() == View.VISIBLE
                if (shouldCollapse) {
                    collapse(expandableLayout)
                    arrow.rotation = 0f
                } else {
                    expand(expandableLayout)
                    arrow.rotation = 180f
                }
            }

            else -> {
                val handler = link as Function3<View, FilterItem, Int, Unit>?
                val filterItem = direction as FilterItem
                // A null handler skips the call; this branch passes 6 as the third argument.
                handler?.invoke(v!!, filterItem, 6)
            }
        }

    }

}
