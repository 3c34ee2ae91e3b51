/*
 * Binds an offensive-keyword chip. It shows the keyword, picks a background colour list by whether
 * the keyword is custom, and routes taps through KeywordClickListener.
 */
package de

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.extensions.setOnClick
import com.google.android.material.chip.Chip
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parentalcontrol.parents.R

class KeywordHolder(
    view: View,
) : RecyclerView.ViewHolder(view),
    ItemBinder<OffensiveKeyword> {

    private val chip: Chip = view.findViewById(R.id.chpKeyWord)

    override fun bind(item: OffensiveKeyword, listener: ((View, OffensiveKeyword, Int) -> Unit)?) {

        chip.text = item.keyword
        chip.apply {

            // Custom keywords get the inverse chip colours and the rest get the standard ones.
            // Both branches set a colour, so a recycled chip never keeps the previous keyword's
            // tint.
            val tintResource = if (item.custom) {

                R.color.chip_state_inverse_color
            } else {

                R.color.chip_state_color
            }

            chipBackgroundColor = context.getColorStateList(tintResource)
        }

        chip.setOnClick(KeywordClickListener(item, listener))
    }
}
