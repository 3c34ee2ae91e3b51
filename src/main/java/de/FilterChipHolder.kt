/*
 * Binds a filter chip and reports taps with the chip, the item and index 0. Selection drives both
 * the chip's activated state and the visibility of its close icon.
 */
package de

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import com.google.android.material.chip.Chip
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import com.evnevo.familykeeper.parentalcontrol.parents.R

class FilterChipHolder(
    view: View,
) : RecyclerView.ViewHolder(view),
    ItemBinder<FilterItem> {

    companion object {

        const val defaultIndex = 0
    }

    private val chip: Chip = view.findViewById(R.id.chpKeyWord)

    override fun bind(item: FilterItem, listener: ((View, FilterItem, Int) -> Unit)?) {

        // The app name wins when present. A null appInfo or a null appName falls back to the
        // item's word.
        val text = item.appInfo?.appName ?: item.word

        chip.text = text
        chip.setOnClickListener {

            listener?.invoke(it, item, defaultIndex)
        }

        // set activation of a chip
        chip.isActivated = item.isSelected
        chip.isCloseIconVisible = item.isSelected
    }
}
