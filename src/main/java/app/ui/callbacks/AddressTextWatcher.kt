/*
 * Validates the address field of AddPlaceActivity after each edit: an empty field gets the
 * please-enter-address error, and addressFlag is set to whether the field has text.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class AddressTextWatcher (
    val activity: AddPlaceActivity,
) : TextWatcher {


    override fun afterTextChanged(editable: Editable?) {

        if (!activity.binding.cvAddress.hasText()) {
            activity.binding.cvAddress.showError(
                activity.getString(R.string.err_please_enter_address)
            )
        }

        // This runs on every edit, so the flag turns false again as soon as the field is emptied.
        activity.addressFlag.value = activity.binding.cvAddress.hasText()
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
