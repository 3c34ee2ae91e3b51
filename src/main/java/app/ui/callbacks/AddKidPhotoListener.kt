/*
 * Handles a picked photo URI by showing it in the profile image and setting the edit icon and
 * border by whether a URI exists. It then refreshes the display with the current name.
 */
package app.ui.callbacks

import android.net.Uri
import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity

class AddKidPhotoListener(private val activity: AddKidActivity) : (Uri?) -> Unit{
    override fun invoke(data: Uri?) {
        // A null URI leaves the previous image in place; only the icon and the border react to it.
        if (data != null) {
            activity.binding.ivProfilePhoto.setImageURI(data)

        }
        activity.binding.ivEditPhoto.visibility = if (data != null) {
            View.VISIBLE
        } else{
            View.GONE
        }
        activity.setPhotoBorder(data != null)

        // Skipped while the name input is null, so showPhoto is only called once a name value
        // exists.
        activity.viewModel.nameInputValue.value?.let {
            activity.showPhoto(it)
        }

    }
}
