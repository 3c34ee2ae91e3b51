/*
 * Binds a category row: a label read from the category's string resource, and a switch showing
 * whether the category is active. Switch toggles pass through a 0.2 debounced listener into
 * CustomSwitchListener, and taps on the whole row go to ViewClickListener. Both report to the same
 * adapter callback with different action indices.
 */
package de

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.core.DebouncedCheckedListener
import app.extensions.setOnClick
import app.filter.Category
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomSwitchMaterial

class CategoryHolder(
    view: View,
) : RecyclerView.ViewHolder(view),
    ItemBinder<Category> {

    private val categoryView: TextView = view.findViewById(R.id.tvCategory)
    /**
     * Public because CustomSwitchListener reports this switch as the clicked view.
     */
    val swAllow: CustomSwitchMaterial = view.findViewById(R.id.swAllow)

    override fun bind(item: Category, listener: ((View, Category, Int) -> Unit)?) {

        val context = itemView.context
        // A null position maps to -1 and then to a null label, so a recycled row's text is cleared
        // instead of kept.
        val categoryText = (item.position ?: -1).let {

            if (-1 == it) {

                null
            } else {

                context.getString(it)
            }
        }

        categoryView.text = categoryText
        swAllow.setNonAnimatedSilentCheck(item.active ?: false)

        // prevent rapid changes to the switch
        swAllow.setOnCheckedChangeListener(
            DebouncedCheckedListener(
                0.2,
                CustomSwitchListener(
                    listener,
                    this@CategoryHolder,
                    item
                )
            )
        )


        // Handle inner item clicks as well
        itemView.setOnClick(
            ViewClickListener(
                item,
                callback = listener
            )
        )
    }
}
