/*
 * Handles a click on the delete control of the add-schedule screen. When the activity holds a
 * schedule, it shows a confirmation dialog naming that schedule, and AddScheduleDialogListener
 * receives the dialog's buttons.
 */
package app.ui.callbacks

import android.view.View
import app.databinding.AddScheduleBinding
import app.dialogs.ActionDialog
import app.extensions.ViewUtils.hideKeyboard
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

internal class DeleteScheduleClickListener(private val activity: AddScheduleActivity) : (View) -> Unit {
    override operator fun invoke(v: View) {
        activity.schedule?.let { schedule ->
            val title = schedule.name

            val dialog = ActionDialog.newInstance(
                activity.getString(R.string.lbl_delete_schedule),
                activity.getString(R.string.msg_delete_schedule_confirmation, title),
                activity.getString(R.string.lbl_yes_delete),
                activity.getString(R.string.lbl_cancel),
            )

            dialog.listener = AddScheduleDialogListener(activity)
            dialog.showDialog(activity.supportFragmentManager, "Warning")
        }
        // The keyboard is hidden on every click, whether or not a schedule exists and a dialog was
        // shown.
        hideKeyboard((activity.binding as AddScheduleBinding).cancelButton)
    }
}
