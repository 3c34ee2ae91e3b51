/*
 * Shows the list of children with a name, a pairing indicator and a profile picture, and marks one
 * child as selected. The picture is an avatar image, a sized child photo from the backend, or a
 * drawn letter placeholder, chosen by the child's photo fields. Clicking a row stores that child's
 * id as the selection and redraws the whole list so the highlight moves. It then calls the click
 * callback with the child and the clicked view.
 */
package app.summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageLoader
import app.core.DiffCallbackByString
import app.databinding.ItemKidBinding
import utils.dpToPx
import app.extensions.isNotNullOrEmpty
import app.extensions.setOnClick as preventDoubleClickListener
import de.LayoutImageHolder
import com.evnevo.familykeeper.ui.custom.LetterAvatar
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parentalcontrol.parents.R

class ChildrenAdapter(
    private val imageLoader: ImageLoader,
    private val onChildClick: (Child, View) -> Unit
) : ListAdapter<Child, RecyclerView.ViewHolder>(
    DiffCallbackByString()
) {

    /**
     * Compared against each child's id on bind; it is set by row clicks and may also be set from
     * outside.
     */
    var selectedChildId: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewItem = ItemKidBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_kid, parent, false)
        )
        return LayoutImageHolder(viewItem, imageLoader)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val thisHolder = holder as LayoutImageHolder
        val child = getItem(position)!!
        thisHolder.bind(child)
    }

    private fun LayoutImageHolder.bind(child: Child) = (binding as ItemKidBinding).apply {
        tvKidName.text = child.nickname
        // The pairing icon is visible only for children that are not paired.
        ivPaired.isVisible = !child.isPaired
        if (child.profilePhoto.isNotNullOrEmpty()) {
            // Avatar photos are named files under the shared avatar path. Other photos live under
            // the child's own id, e.g. id 7 with photo a.jpg gives
            // <base>parent/photos/child/7/profile/a.jpg, loaded at 150 by 150.
            if (child.isProfilePhotoAvatar) {
                val imageUrl = StringBuilder().append((System.getProperty("backend.baseUrl") ?: "https://api.parental.example/v1/android/") + "photos/avatar/")
                    .append(child.profilePhoto).toString()
                imageLoader.loadUrl(ivProfilePhoto.context, imageUrl, ivProfilePhoto)
            }
            else
                imageLoader.loadSized(
                    ivProfilePhoto.context,
                    (System.getProperty("backend.baseUrl") ?: "https://api.parental.example/v1/android/") + "parent/photos/child/" +
                    "${child.id}/profile/${child.profilePhoto}", 150, 150, ivProfilePhoto
                )
        } else {
            // An empty nickname yields an empty string.
            val initial = child.nickname.take(1)
            // Draws the first letter of the nickname as a placeholder photo
            ivProfilePhoto.setImageDrawable(
                LetterAvatar.create(
                    ivProfilePhoto.context,
                    initial,
                    60f,
                    120f
                )
            )
        }
        // The selected child gets a 3 dp border and full opacity; every other child loses the
        // border and is dimmed to half opacity.
        if (child.id == (selectedChildId)) {
            ivProfilePhoto.apply {
                strokeWidth = 3.dpToPx().toFloat()
                alpha = 1f
            }
            tvKidName.alpha = 1f
        } else {
            ivProfilePhoto.apply {
                strokeWidth = 0.dpToPx().toFloat() // Normal border width
                alpha = 0.5f // Dim the profile photo
            }
            tvKidName.alpha = 0.5f // Dim the name
        }
        // The listener is set through the imported setOnClick extension, used here under another
        // name.
        itemView.preventDoubleClickListener {
            this@bind.adapterPosition
            selectedChildId = child.id
            // A full refresh is used because the position of the previously highlighted row is not
            // tracked.
            notifyDataSetChanged() // Notifies the adapter to refresh the list
            onChildClick(child, it)
        }
    }
}
