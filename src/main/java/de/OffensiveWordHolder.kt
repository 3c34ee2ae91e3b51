/*
 * Shows an offensive word and how often it was detected. The count goes through a plural resource,
 * so the wording matches the number.
 */
package de

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import com.evnevo.familykeeper.parent.domain.models.AccumulatedOffensiveWord
import com.evnevo.familykeeper.parentalcontrol.parents.R

class OffensiveWordHolder(
    view: View
) : RecyclerView.ViewHolder(view),
    ItemBinder<AccumulatedOffensiveWord> {

    private val nameView: TextView = view.findViewById(R.id.tvName)
    private val countView: TextView = view.findViewById(R.id.tvCount)

    override fun bind(item: AccumulatedOffensiveWord, listener: ((View, AccumulatedOffensiveWord, Int) -> Unit)?) {

        nameView.text = item.word
        // The plural form is chosen from the count as an Int. The number shown is zero-padded to
        // two digits, so 3 displays as "03".
        countView.text = itemView.context.resources.getQuantityString(
            R.plurals.plural_time, item.detectionCount.toInt(),
            String.format("%02d", item.detectionCount)
        )
    }
}
