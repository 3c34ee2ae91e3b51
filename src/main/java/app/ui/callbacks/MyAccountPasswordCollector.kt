/*
 * Collects the account view model's enabled flow and shows the change-password button on true. On
 * false it uses GONE, so the button also stops taking layout space.
 */
package app.ui.callbacks

import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import kotlinx.coroutines.flow.FlowCollector

class MyAccountPasswordCollector(private val activity: MyAccountActivity) {
    suspend fun observe(): Unit =
        with(activity) { accountViewModel.enabled.collect(PasswordButtonVisibilityHandler(activity)) }


    class PasswordButtonVisibilityHandler(private val activity: MyAccountActivity) :
        FlowCollector<Boolean> {
        override suspend fun emit(enabled: Boolean) {
            activity.binding.btnChangePassword.visibility =
                if (enabled) View.VISIBLE else View.GONE
        }
    }
}
