/*
 * Handles the delete-website confirmation dialog for one website captured at construction, logging
 * each step through the fragment's analyticsHub. Only onShown sends a request, calling
 * updateDenylist with delete set before it dismisses the dialog.
 */
package parent.webprotection

import androidx.fragment.app.DialogFragment
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common.BaseBindingDialogFragment

class DeleteConfirmationListener(
    val fragment: WebProtectionSettingsFragment,
    val website: String,
) : BaseBindingDialogFragment.DialogCallbacks {
    /**
     * Logs the dialog impression only and sends no request.
     */
    override fun onReady() {
        fragment.analyticsHub.logEvent(EventType.ImpressionEvent, TrackedEvent.WpDialogDelete)
    }

    /**
     * This callback is the confirm path: it logs "confirm", requests deletion of the captured
     * website with delete true, then dismisses.
     */
    override fun onShown(dialog: BaseBindingDialogFragment<*>) {
        with(fragment) {
            analyticsHub.logEvent(EventType.ClickEvent, TrackedEvent.WpDialogChoice, "confirm")
            viewModel.updateDenylist(
                childId = childId,
                website = website,
                delete = true,
            )
            dialog.dismiss()
        }
    }

    /**
     * Cancel path: logs the choice and dismisses without calling the view model, so no request is
     * sent for the website.
     */
    override fun onHidden(dialog: BaseBindingDialogFragment<*>) {
        fragment.analyticsHub.logEvent(EventType.ClickEvent, TrackedEvent.WpDialogChoice, "cancel")
        dialog.dismiss()
    }

    override fun onDismissed(dialog: DialogFragment) {
        // no-op
    }
}
