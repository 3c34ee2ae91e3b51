/*
 * Binds one entry of a place movement history: an entered or exited label with the place name, a
 * formatted time, and a dashed connector line that is hidden on the last entry.
 */
package de

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.extensions.ViewUtils.hide
import app.extensions.ViewUtils.setVisible
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlaceHistoryViewHolder(view: View, private val context: Context?) : RecyclerView.ViewHolder(view),
    ItemBinder<Place> {

    private val nameView: TextView = view.findViewById(R.id.tvName)
    private val timeView: TextView = view.findViewById(R.id.tvTime)
    private val dashedLine: View = view.findViewById(R.id.viewDashedLine)

    override fun bind(item: Place, listener: ((View, Place, Int) -> Unit)?) {
        if (item.isLast)
            hide(dashedLine)
        else setVisible(dashedLine, true)
        // Movement type 1 uses the entered label and type 2 the exited label, each formatted with
        // the name. Other types, or a null context, show the bare name.
        val name = context?.run {
            when (item.movementType) {
                1 -> getString(R.string.lbl_entered, item.name)
                2 -> getString(R.string.lbl_exited, item.name)
                else -> item.name
            }
        } ?: item.name
        nameView.text = name
        // Time is stored in seconds, so it is scaled to milliseconds for Date; zero gives a blank
        // field.
        val time = if (item.time > 0) {
            val pattern = if (item.isPreciseTime) "EEE, MMM d, hh:mm a"
            else "EEE, MMM d"
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            simpleDateFormat.format(Date(item.time * 1000))
        } else ""
        timeView.text = time
    }
}
