/*
 * Editor-action callback for LoginActivity. When the keyboard's Done action fires, it hides the
 * keyboard from the given view, if there is one, and calls attemptLogin; any other action id is
 * ignored.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.extensions.SnackbarUtils
import com.evnevo.familykeeper.parent.ui.activities.LoginActivity

class LoginEditorActionListener (
    val activity: LoginActivity,
) : Function3<View?, Int, KeyEvent?, Unit> {

    override fun invoke(view: View?, actionId: Int, event: KeyEvent?) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            view?.let { SnackbarUtils.hideKeyboard(it) }
            activity.attemptLogin()
        }
    }
}
