/*
 * Callback run with the newly chosen avatar id on the add-kid screen. A non-null id loads that
 * avatar's thumbnail into the profile photo, and null restores the add-photo placeholder. The edit
 * icon is visible only when an avatar is set, and the loading indicator is turned off before the
 * name check.
 */
package app.ui.callbacks

import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class AddKidAvatarUpdater(private val activity: AddKidActivity) : (String?) -> Unit {
    override fun invoke(newAvatar: String?) {
        newAvatar?.let {
            activity.imageLoader.loadThumbnail(
                activity.binding.ivProfilePhoto.context,
                "https://api.avatars.example/v1/android/photos/avatar/" + it, activity.binding.ivProfilePhoto
            )
        } ?: kotlin.run {
            activity.binding.ivProfilePhoto.setImageResource(R.drawable.ic_add_photo)
        }
        activity.binding.ivEditPhoto.visibility = if (newAvatar != null) View.VISIBLE else View.GONE
        activity.setLoading(false)
        // Runs after loading stops, and only when the ViewModel holds a name.
        activity.viewModel.nameInputValue.value?.let {
            activity.showPhoto(it)
        }
    }
}
