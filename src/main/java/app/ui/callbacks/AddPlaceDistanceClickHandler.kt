/*
 * On click, clears focus from the email and password inputs of the activity's binding. It then
 * opens a popup menu of six distances anchored at the confirm-password edit text. The chosen item
 * is handled by DistanceMenuClickListener, which receives the activity and that same anchor.
 */
package app.ui.callbacks

import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.databinding.LoginFormBinding
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.ui.custom.CustomEditText
import v4.DistanceMenuClickListener

class AddPlaceDistanceClickHandler(
    private val activity: AddPlaceActivity
) : (View) -> Unit {

        override fun invoke(v: View) {
            // The cast throws ClassCastException if the activity's binding is any other type.
            val binding = activity.binding as LoginFormBinding
            val emailField = binding.emailInput
            if (emailField.editText.isFocused) {
                emailField.editText.clearFocus()
            }
            val companyField = binding.passwordInput
            if (companyField.editText.isFocused) {
                companyField.editText.clearFocus()
            }
            // Main body: distance selection menu
            val confirmField = binding.confirmPasswordInput
            val menuAnchor: CustomEditText = confirmField.editText
            val popupMenu = PopupMenu(activity, menuAnchor)
            val menu = popupMenu.menu
            // Each item's id equals its foot value and its order sets its position, so choosing
            // "300ft" reports item id 300 as the third entry.
            menu.add(0, 100, 0, "100ft")
            menu.add(0, 200, 1, "200ft")
            menu.add(0, 300, 2, "300ft")
            menu.add(0, 400, 3, "400ft")
            menu.add(0, 500, 4, "500ft")
            menu.add(0, 1000, 5, "1000ft")
            popupMenu.setOnMenuItemClickListener(
                DistanceMenuClickListener(
                    activity,
                    menuAnchor
                )
            )
            popupMenu.show()
        }
}
