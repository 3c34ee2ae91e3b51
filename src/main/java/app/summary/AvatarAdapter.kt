/*
 * Shows a list of avatars as images and lets the user pick one. Each row loads its picture from
 * the backend's avatar photo path. Each row shows its close mark only when its avatar name matches
 * the selected one. The selection is kept in two fields: the chosen name and the last known row
 * position. A click redraws the old and new rows, then passes the chosen name to the callback.
 */
package app.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.core.DiffCallbackByString
import app.databinding.TwoImageBaseBinding
import de.ImageBindingHolder
import com.evnevo.familykeeper.parent.domain.models.Avatar
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * selectedAvatar starts as the caller's preset choice and is overwritten on each click; while it
 * is null, no row shows the close mark.
 */
class AvatarAdapter(
    private var selectedAvatar: String?,
    private val imageLoader: ImageLoader,
    private val onAvatarSelected: (String) -> Unit
) : ListAdapter<Avatar, RecyclerView.ViewHolder>(
    DiffCallbackByString()
) {
    /**
     * -1 means no selected row is known yet. It is set while binding the matching row or on a
     * click, and the click handler refreshes the old row only when it is 0 or more.
     */
    private var selectedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<TwoImageBaseBinding>(inflater, R.layout.item_avatar, parent, false)
        return ImageBindingHolder(binding, imageLoader)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thisHolder = holder as ImageBindingHolder
        val currentItem = getItem(position)
        if (currentItem.avatarName == selectedAvatar) {
            selectedPosition = thisHolder.adapterPosition
        }
        val selectedAvatarCopy = selectedAvatar
        (thisHolder.binding as TwoImageBaseBinding).apply {
            // The base comes from the backend.baseUrl system property when it is set, or from a
            // built-in default otherwise; the avatar name follows photos/avatar/, e.g. name cat
            // gives <base>photos/avatar/cat.
            val imageUrl = StringBuilder().append((System.getProperty("backend.baseUrl") ?: "https://api.parental.example/v1/android/") + "photos/avatar/")
                .append(currentItem.avatarName).toString()
            thisHolder.imageLoader.loadUrl(iconView.context, imageUrl, iconView)
            closeView.isVisible = currentItem.avatarName == selectedAvatarCopy
            thisHolder.itemView.setOnClickListener {
                // The previously selected row is redrawn first, so the next bind hides its close
                // mark.
                if (selectedPosition >= 0) notifyItemChanged(selectedPosition)
                selectedAvatar = currentItem.avatarName
                selectedPosition = thisHolder.adapterPosition
                // Rebinding the clicked row shows its close mark, because selectedAvatar now
                // matches its name.
                notifyItemChanged(selectedPosition)
                selectedAvatar?.let {
                    onAvatarSelected(it)
                }
            }
        }
    }
}
