package password

import android.view.KeyEvent
import android.view.View
import app.extensions.hideKeyboard
import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordFragment

/**
 * The keyboard action of the confirm field submits, like the button, but only while the button is
 * enabled.
 */
class NewPasswordEditorAction(
    private val fragment: ChangePasswordFragment
) : (View, Int, KeyEvent?) -> Unit {

    override fun invoke(view: View, actionId: Int, event: KeyEvent?) {
        if (fragment.binding.btnUpdatePassword.isEnabled) {
            view.hideKeyboard()
            fragment.submit()
        }
    }
}
