/*
 * Treats any editor action on the field as submit: hides the keyboard, saves the time limit and
 * consumes the event.
 */
package app.injection

import android.view.KeyEvent
import android.widget.TextView
import app.extensions.hideKeyboard

class EditorDoneListener(val dialog: EditAppTimeDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        v!!.hideKeyboard()
        dialog.saveTimeLimit()
        return true
    }

}
