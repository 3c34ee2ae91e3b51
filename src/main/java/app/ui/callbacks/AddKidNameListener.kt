package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity

class AddKidNameListener(private val activity: AddKidActivity) : (String) -> Unit{
    override fun invoke(value: String) {
        // The name is passed on unchanged; AddKidPhotoListener calls showPhoto as well.
        activity.showPhoto(value)
    }
}
