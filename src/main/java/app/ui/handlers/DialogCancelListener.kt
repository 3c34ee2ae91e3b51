package app.ui.handlers

import android.content.DialogInterface

/**
 * Forwards the platform cancel event to the wrapped dialog; the interface argument is ignored.
 */
class DialogCancelListener(val dialog: CancellableDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.cancel()
    }
}
