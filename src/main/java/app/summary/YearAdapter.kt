/*
 * Shows a list of years as cards and reports a tapped year to the callback. The year given at
 * construction is passed into each holder and compared on bind. Its card is drawn in the primary
 * colour with white text, while all other cards are white with dark grey text. Clicking does not
 * move the highlight; only the callback runs.
 */
package app.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.DiffCallbackByString
import app.databinding.BaseYearCardBinding
import app.extensions.getContextColor
import de.ContextItemHolder
import com.evnevo.familykeeper.parentalcontrol.parents.R

class YearAdapter(
    private val selectedYear: Int,
    private val onYearSelected: (Int) -> Unit
) : ListAdapter<Int, RecyclerView.ViewHolder>(
    DiffCallbackByString()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContextItemHolder(
            DataBindingUtil.inflate<BaseYearCardBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_year,
                parent,
                false
            ),
            parent.context,
            selectedYear
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thisHolder = holder as ContextItemHolder
        val currentItem: Int = getItem(position)
        (thisHolder.binding as BaseYearCardBinding).apply {
            yearView.text = currentItem.toString()
            // limit is the selectedYear handed to the holder when it was created, e.g. with years
            // 2022 and 2023 and a selected year of 2023, only the second card is highlighted.
            if (currentItem == thisHolder.limit) {
                cardView.setCardBackgroundColor(thisHolder.context.getContextColor(R.color.color_primary))
                yearView.setTextColor(thisHolder.context.getContextColor(R.color.white))
            } else {
                cardView.setCardBackgroundColor(thisHolder.context.getContextColor(R.color.white))
                yearView.setTextColor(thisHolder.context.getContextColor(R.color.dark_gray))
            }
            thisHolder.itemView.setOnClickListener {
                // Reads the item at the position captured when this row was bound.
                onYearSelected.invoke(getItem(position))
            }
        }
    }
}
