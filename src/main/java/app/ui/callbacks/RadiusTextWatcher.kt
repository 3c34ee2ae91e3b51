/*
 * Validates the radius field of AddPlaceActivity after each edit: an empty field shows the
 * select-radius error in lowercase, and radiusFlag is set to whether the field has text.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class RadiusTextWatcher(
    val activity: AddPlaceActivity,
) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        if (!activity.binding.cvRadius.hasText()) {
            activity.binding.cvRadius.showError(
                activity.getString(R.string.err_select_radius).lowercase()
            )
        }
        // This is updated on every edit, so clearing the field sets the flag back to false.
        activity.radiusFlag.value = activity.binding.cvRadius.hasText()

    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
