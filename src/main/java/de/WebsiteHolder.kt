/*
 * Binds a deny-list row: it shows the entry's website and wires the delete button to
 * DeleteClickListener, which reports the entry to the adapter callback.
 */
package de

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.extensions.setOnClick
import app.filter.DenyEntry
import com.evnevo.familykeeper.parentalcontrol.parents.R

class WebsiteHolder(
    view: View,
) : RecyclerView.ViewHolder(view),
    ItemBinder<DenyEntry> {

    private val websiteView: TextView = view.findViewById(R.id.tvWebSite)
    private val btnDelete: ImageButton = view.findViewById(R.id.ivDelete)

    override fun bind(item: DenyEntry, listener: ((View, DenyEntry, Int) -> Unit)?) {

        websiteView.text = item.website

        // A new listener is set on each bind, so a recycled button always reports the entry
        // currently shown.
        btnDelete.setOnClick(DeleteClickListener(item, listener))
    }
}
