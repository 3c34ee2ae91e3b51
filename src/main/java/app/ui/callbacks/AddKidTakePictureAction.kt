/*
 * Prepares a file in app storage for a camera capture, gets a content URI for it through the
 * FileProvider authority, stores that URI on the activity and then starts the photo launcher with
 * it.
 */
package app.ui.callbacks

import android.net.Uri
import androidx.core.content.FileProvider
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import java.io.File

class AddKidTakePictureAction(private val activity: AddKidActivity) {
    fun takePicture() {
        val imagePath = File(activity.filesDir, "fk_profile_photo.png")
        // deleteOnExit only registers removal for a normal JVM exit, and createNewFile leaves an
        // existing file in place, returning false, which is ignored here.
        imagePath.deleteOnExit()
        imagePath.createNewFile()
        val cameraOutputUri: Uri = FileProvider.getUriForFile(
            activity,
            "com.evnevo.familykeeper.parentalcontrol.parents.provider",
            imagePath
        )
        // Set before launching, so the activity holds the same URI the camera is asked to write
        // to.
        activity.photoUri = cameraOutputUri
        activity.takePhotoLauncher.launch(cameraOutputUri)
    }
}
