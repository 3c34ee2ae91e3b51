/*
 * Handles the callbacks of the dialog that deletes the schedule being edited in
 * AddScheduleActivity: showing the dialog starts the deletion and closes it, and hiding it only
 * closes it.
 */
package app.ui.callbacks

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.common.BaseBindingDialogFragment
import app.parent.coroutines.deleteSchedule
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddScheduleDialogListener(val act: AddScheduleActivity) : BaseBindingDialogFragment.DialogCallbacks{
    override fun onReady() {

    }

    override fun onShown(dialog: BaseBindingDialogFragment<*>) {
        // Save is disabled and cancel shows loading before the delete starts, so the user can't
        // act on the schedule while it is removed.
        act.binding.saveButton.isEnabled = false
        act.binding.cancelButton.showLoading(null)
        val model = act.addScheduleViewModel
        val childId = act.childId
        val scheduleId = act.schedule?.id?:""
        // The delete runs on the IO dispatcher in the view model's scope, so it keeps running
        // after the dialog is dismissed below, and the dismissal doesn't wait for it.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.deleteSchedule(childId, scheduleId)
        }
        dialog.dismiss()
    }

    override fun onHidden(dialog: BaseBindingDialogFragment<*>) {
        dialog.dismiss()
    }

    override fun onDismissed(dialog: DialogFragment) {

    }
}
