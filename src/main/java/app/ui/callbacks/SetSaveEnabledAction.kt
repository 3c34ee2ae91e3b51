/*
 * Enables or disables the submit button from an observed Boolean. A null value throws at the
 * non-null assertion.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import app.databinding.LoginFormBinding

internal class SetSaveEnabledAction(
    private val activity: AddPlaceActivity,
) : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        (activity.binding as LoginFormBinding).submitButton.isEnabled = it!!
    }
}
