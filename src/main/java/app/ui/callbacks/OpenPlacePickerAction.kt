/*
 * On click, clears focus from the password field and hides the keyboard. It then opens the place
 * picker for the activity's child through the activity's registered launcher, so the result
 * returns to that activity.
 */
package app.ui.callbacks

import android.content.Intent
import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity
import app.databinding.LoginFormBinding
import app.extensions.hideKeyboard

internal class OpenPlacePickerAction(
    private val activity: AddPlaceActivity,
) : (View) -> Unit {
    override fun invoke(
        it: View,
    ){
        val binding = activity.binding as LoginFormBinding
        binding.passwordInput.editText.clearFocus()
        binding.passwordInput.hideKeyboard(activity)
        val intent = Intent(activity.applicationContext, PlacePickerActivity::class.java)
        intent.putExtra("Child", activity.child)
        activity.placePickerLauncher.launch(intent)
    }
}
