/*
 * Copies the terms switch into the activity's termsAccepted value on every check change, so the
 * flag always equals the switch state.
 */
package app.ui.callbacks

import android.widget.CompoundButton
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity

class CreateAccountSwitchListener(
    private val activity: CreateAccountActivity
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.termsAccepted.value = isChecked
    }
}
