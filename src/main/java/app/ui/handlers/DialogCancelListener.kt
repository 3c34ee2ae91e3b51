/*
 * Forwards any DialogInterface cancel event to the wrapped dialog, ignoring which interface fired
 * it.
 */
package app.ui.handlers

import android.content.DialogInterface
import com.facebook.internal.WebDialog as CancellableDialog

class DialogCancelListener(val dialog: CancellableDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.cancel()
    }
}
