/*
 * Fills a child row with the nickname, the device model, the battery text and icon, and a profile
 * picture. Battery text and icon level are chosen together as one pair. The picture comes from one
 * of two image-loader requests, or from a generated letter avatar when no photo name is set.
 */
package de

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ClickableListAdapter.ItemBinder
import app.common.ImageLoader
import app.extensions.isNotNullOrEmpty
import app.extensions.setBatteryIcon
import com.google.android.material.imageview.ShapeableImageView
import com.evnevo.familykeeper.ui.custom.LetterAvatar
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parentalcontrol.parents.R

class ChildHolder(
    view: View,
    private val imageLoader: ImageLoader?
) : RecyclerView.ViewHolder(view),
    ItemBinder<Child> {

    private val avatarView: ShapeableImageView =
        view.findViewById(R.id.ivProfilePhoto)
    private val nameView: TextView = view.findViewById(R.id.tvKidName)
    private val phoneView: TextView = view.findViewById(R.id.tvPhone)
    private val batteryView: TextView = view.findViewById(R.id.tvBattery)
    private val batteryStatusView: AppCompatImageView =
        view.findViewById(R.id.ivBatteryStatus)

    override fun bind(item: Child, listener: ((View, Child, Int) -> Unit)?) {

        val data = item

        // A missing battery level becomes -1, which the check below treats the same as an unknown
        // reading.
        val batteryPercentage = data.batteryLevel ?: -1
        // A paired child with a level of 0 or more gets the formatted percentage and that level,
        // for example 42. Anything else, including an unpaired child, gets the "not available"
        // text and a null icon level.
        val (batteryValue, batteryLevel) = when {
            data.paired && batteryPercentage >= 0 -> {

                val percent = batteryView.context.getString(R.string.lbl_battery_percentage)
                Pair<String, Int?>(String.format(percent, batteryPercentage), batteryPercentage)
            }

            else -> {
                Pair<String, Int?>(
                    batteryView.context.getString(R.string.lbl_not_available),
                    null
                )
            }
        }

        batteryView.text = batteryValue
        batteryStatusView.setBatteryIcon(batteryLevel)

        // The model is followed by a dash separator. A null or empty model leaves the line blank,
        // which also clears a recycled row.
        val phoneNumber = if (data.deviceModel.isNotNullOrEmpty()) {
            "${data.deviceModel} - "
        } else {
            ""
        }

        nameView.text = data.nickname
        phoneView.text = phoneNumber

        // isProfilePhotoAvatar picks the source. A built-in avatar is fetched by name as a
        // thumbnail. An uploaded photo is fetched by a path that holds the child's id, sized to
        // 150 by 150.
        if (data.profilePhoto.isNotNullOrEmpty()) {

            if (data.isProfilePhotoAvatar) {

                // With a null imageLoader, neither branch starts a load.
                imageLoader?.loadThumbnail(
                    context = avatarView.context,
                    "https://service.example/v1/android/photos/avatar/${data.profilePhoto}",
                    target = avatarView
                )

            } else {


                imageLoader?.loadSized(
                    context = avatarView.context,
                    "https://service.example/v1/android/parent/photos/child/${data.id}/profile/${data.profilePhoto}",
                    150,
                    150,
                    target = avatarView
                )
            }

        } else {

            // Without a photo, a drawable built from the nickname's first character is used;
            // an empty nickname yields an empty string.
            val startChar = data.nickname.take(1)
            avatarView.setImageDrawable(
                LetterAvatar.create(
                    avatarView.context,
                    startChar,
                    40f,
                    100f
                )
            )
        }

    }
}
