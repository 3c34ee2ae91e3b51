/*
 * Handles the confirm tap in the delete-account dialog: it hides the keyboard and the action
 * button, starts DeleteAccountAction in the account view model's scope, and logs the confirm
 * click.
 */
package app.injection

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.SnackbarUtils
import app.parent.coroutines.DeleteAccountAction
import kotlinx.coroutines.launch

class DeleteAccountConfirmClickListener(private val fragment: DeleteAccountConfirmDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        SnackbarUtils.hideKeyboard(fragment.binding!!.inputField)
        fragment.binding!!.actionButton.visibility = View.GONE
        // Launched in the view model's scope, so the deletion outlives the dialog if it closes.
        fragment.accountViewModel.value.run {
            viewModelScope.launch {
                DeleteAccountAction(this@run).invoke()
            }
        }
        fragment.analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.DeleteAccountConfirm)
    }
}
