/*
 * An editor action callback that hides the keyboard whenever a view is passed. Only
 * IME_ACTION_DONE goes on to start the password reset; every other action just hides the keyboard.
 */
package app.ui.callbacks

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import app.extensions.SnackbarUtils
import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity

class ForgotPasswordEditorActionListener(
    private val activity: ForgotPasswordActivity,
) : (View?, Int, KeyEvent?) -> Unit {

    override fun invoke(view: View?, actionId: Int, event: KeyEvent?) {
        view?.let { SnackbarUtils.hideKeyboard(it) }
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                activity.sendPasswordReset()
            }
        }
    }
}
