/*
 * Binds a Place row in a timeline-style list: it picks which dashed connector lines to show from
 * the item's position, then shows the address and a formatted visit time. Taps on the add button
 * are reported through the listener passed to bind. Each bind resets visibility, text and the
 * click handler, so a recycled view keeps nothing from its previous item.
 */
package de

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.extensions.ViewUtils.hide as gone
import app.extensions.ViewUtils.hide
import app.extensions.setOnClick
import app.extensions.ViewUtils.setVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddPlaceViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<Place> {

    private val addressView: TextView = view.findViewById(R.id.tvAddress)
    private val timeView: TextView = view.findViewById(R.id.tvTime)
    private val dashedLineTop: View = view.findViewById(R.id.viewDashedLineTop)
    private val dashedLine: View = view.findViewById(R.id.viewDashedLine)
    private val addButton: Button = view.findViewById(R.id.btnAddPlace)

    override fun bind(item: Place, listener: ((View, Place, Int) -> Unit)?) {
        // The last-item check runs first, so a single-item list shows the top line and hides the
        // bottom one, even though that item is also at position 0.
        when {
            item.isLast -> {
                setVisible(dashedLineTop, true)
                hide(dashedLine)
            }
            adapterPosition == 0 -> {
                gone(dashedLineTop)
                setVisible(dashedLine, true)
            }
            else -> {
                setVisible(dashedLineTop, true)
                setVisible(dashedLine, true)
            }
        }

        addressView.text = item.address
        // Time is in seconds, so it is multiplied by 1000 for Date, and zero or negative leaves
        // the field blank. With isPreciseTime set, a 12-hour clock time follows the date.
        val time = if (item.time > 0) {
            val pattern = if (item.isPreciseTime) "EEE, MMM d, hh:mm a"
            else "EEE, MMM d"
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            simpleDateFormat.format(Date(item.time * 1000))
        } else ""
        timeView.text = time
        // Action code 2 lets the shared listener tell an add tap apart from other actions.
        addButton.setOnClick {
            listener?.invoke(it, item, 2)
        }
    }
}
