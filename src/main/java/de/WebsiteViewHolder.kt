/*
 * Binds a WebActivity row that shows its domain. Only the chevron icon, not the whole row,
 * forwards taps to the bind listener, using action code -1.
 */
package de

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.extensions.setOnClick
import app.webdata.WebActivity

class WebsiteViewHolder(view: View) : RecyclerView.ViewHolder(view), ItemBinder<WebActivity> {

    private val websiteView = view.findViewById<TextView>(R.id.tvWebSite)
    private val chevronView = view.findViewById<ImageView>(R.id.ivRightChevron)

    override fun bind(item: WebActivity, listener: ((View, WebActivity, Int) -> Unit)?) {
        websiteView.text = item.domain

        // The handler captures this bind's item, so a recycled row reports the item it now shows.
        chevronView.setOnClick {
            listener?.invoke(
                it,
                item,
                -1
            )
        }
    }
}
