/*
 * Checks the place name field after each edit. An empty field shows the please-enter error. The
 * activity's nameFlag is then set to whether the field has text, so it always follows the latest
 * edit.
 */
package app.ui.callbacks

import android.text.Editable
import android.text.TextWatcher
import app.databinding.LocationFormBinding
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class AddPlaceNameWatcher(
    private val activity: AddPlaceActivity
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        (activity.binding as LocationFormBinding).apply {
            cvName.takeUnless { it.hasText() }
                ?.showError(activity.getString(R.string.err_please_enter))

            activity.nameFlag.value = cvName.hasText()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
