/*
 * Binds a filter chip that always shows the item's word, ignoring any app info. Selection is
 * marked by activating the chip and showing its close icon.
 */
package de

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.injection.ClickActionListener
import com.google.android.material.chip.Chip
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import com.evnevo.familykeeper.parentalcontrol.parents.R

class PlainFilterChipHolder(
    view: View,
) : RecyclerView.ViewHolder(view),
    ItemBinder<FilterItem> {

    companion object {

        const val defaultIndex = 0
    }

    private val chip: Chip = view.findViewById(R.id.chpKeyWord)

    override fun bind(item: FilterItem, listener: ((View, FilterItem, Int) -> Unit)?) {

        chip.text = item.word
        // Clicks are handled by a ClickActionListener built from the value 1, the listener and the
        // item.
        chip.setOnClickListener(ClickActionListener(1, listener, item))

        // set activation of a chip
        chip.isActivated = item.isSelected
        chip.isCloseIconVisible = item.isSelected
    }
}
