/*
 * Binds a saved Place row with its name and address, and wires the edit and delete icons to the
 * bind listener.
 */
package de

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.injection.ItemClickActionListener
import app.kids.ui.SelectionClickListener

class SavedPlaceViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<Place> {

    private val nameView: TextView = view.findViewById(R.id.tvName)
    private val addressView: TextView = view.findViewById(R.id.tvAddress)
    private val editButton: ImageView = view.findViewById(R.id.ivEdit)
    private val deleteButton: ImageView = view.findViewById(R.id.ivDelete)

    override fun bind(item: Place, listener: ((View, Place, Int) -> Unit)?) {
        nameView.text = item.name
        addressView.text = item.address
        // Edit passes action code 1 and delete passes code 2, together with the listener and item,
        // so the listener can tell the two taps apart. New click objects replace the old ones on
        // every bind.
        editButton.setOnClickListener(ItemClickActionListener(1, listener, item))
        deleteButton.setOnClickListener(SelectionClickListener(2, listener, item))
    }
}
