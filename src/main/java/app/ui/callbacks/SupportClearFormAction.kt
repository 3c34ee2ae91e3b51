/*
 * Resets the support form by emptying each of its three input fields and then taking focus off the
 * second one, whose value is sent as the description.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SupportActivity

class SupportClearFormAction(private val activity: SupportActivity) : () -> Unit {
    override fun invoke() {
        // reset input fields to empty
        activity.binding.etInputFirst.editText.setText("")
        activity.binding.etInputThird.editText.setText("")
        activity.binding.etInputSecond.editText.setText("")

        // remove focus
        activity.binding.etInputSecond.editText.clearFocus()
    }
}
