/*
 * Enables or disables the support submit button to match the Boolean it receives.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportSubmitToggleListener(private val activity: SupportActivity) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        activity.binding.btnSubmit.isEnabled = enable
    }
}
