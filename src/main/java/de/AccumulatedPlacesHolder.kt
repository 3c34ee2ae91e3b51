/*
 * Shows one accumulated place in a list row: its name, and its duration converted to hours,
 * rounded to two decimals and followed by the localized hours label.
 */
package de

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import com.evnevo.familykeeper.parent.domain.models.AccumulatedPlaces
import com.evnevo.familykeeper.parentalcontrol.parents.R

class AccumulatedPlacesHolder(
    view: View,
    private val context: Context?
) : RecyclerView.ViewHolder(view),
    ItemBinder<AccumulatedPlaces> {

    private val nameView: TextView = view.findViewById(R.id.tvName)
    private val durationView: TextView = view.findViewById(R.id.tvDuration)

    override fun bind(item: AccumulatedPlaces, listener: ((View, AccumulatedPlaces, Int) -> Unit)?) {

        nameView.text = item.name

        // Dividing by 3600 gives hours, so 5400 becomes 1.5. The format on the next line then
        // shows it as "1.50", using the default locale's decimal mark.
        val hours = item.duration.toDouble() / (60 * 60)
        val duration = String.format("%.2f", hours)
        durationView.text = "~ $duration ${context?.getString(R.string.lbl_hrs)}"
    }
}
