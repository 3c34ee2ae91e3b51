/*
 * Shows a confirmation dialog for blocking or unblocking one app of a child, with texts taken from
 * the fragment arguments. initViews reads the arguments first, then picks block or unblock
 * wording, wires the two buttons, and finally reports the popup to analytics with the child id and
 * app name.
 */
package app.injection

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.BaseDialogBinding
import app.extensions.fromHtmlCompat
import app.ui.listeners.SwitchClickListener
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AppBlockConfirmationSheet : AppBlockDialogFragment<BaseDialogBinding>() {
    @Inject
    lateinit var analytics: AnalyticsHub
    var appName: String? = null
    var appId: String? = null
    var unblockAction: Boolean = false
    /**
     * Set from the ChildId argument, which is required: the !! in initViews throws if that
     * argument is absent.
     */
    lateinit var childId: String

    override fun initViews() {
        arguments?.let {
            childId = it.getString("ChildId")!!
            if (it.containsKey("appId")) appId = it.getString("appId")
            if (it.containsKey("AppName")) appName = it.getString("AppName")
            // Stays false when the key is missing; when the key is present, its stored boolean is
            // used.
            if (it.containsKey("ExtraActionPositive")) unblockAction = it.getBoolean("ExtraActionPositive", true)
        }
        // Without an app id there is nothing to confirm, so the dialog is dismissed instead of
        // being filled with texts.
        if (appId != null) {
            if (unblockAction) {
                (binding!! as BaseDialogBinding).run {
                    descriptionView.text = getString(R.string.lbl_app_unblock)
                    titleView.text = getString(R.string.lbl_app_unblock_confirmation, appName).fromHtmlCompat()
                    confirmButton.text = getString(R.string.lbl_yes_unblock)
                }
            } else {
                (binding!! as BaseDialogBinding).run {
                    descriptionView.text = getString(R.string.lbl_app_block)
                    confirmButton.text = getString(R.string.lbl_yes_block)
                    titleView.text = getString(R.string.lbl_app_block_confirmation, appName).fromHtmlCompat()
                }
            }
        } else {
            dismiss()
        }
        (binding!! as BaseDialogBinding).run {
            cancelButton.setOnClickListener {
                dismiss()
            }
            confirmButton.setOnClickListener {

                // Confirmation is handed to SwitchClickListener with this sheet and the value 10;
                // this lambda does not dismiss the dialog itself.
                SwitchClickListener(this@AppBlockConfirmationSheet, 10).onClick(it)
            }
        }

        // Logs one impression for each initViews call; appName goes as the event data and may be
        // null.
        analytics.logEvent(
                event = EventType.ImpressionEvent,
                eventType = TrackedEvent.AppBlockPopup,
                properties = mapOf("child_id" to childId),
                data = appName
        )
    }

    companion object {
    }
}
