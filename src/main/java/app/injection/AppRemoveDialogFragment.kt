/*
 * Fills a two-button alert about one app from the fragment arguments and logs an impression.
 * initViews reads the child id, app id, app name and a flag, then picks one of two sets of
 * message, confirm-button and title texts by that flag. Both buttons get listeners that hold this
 * fragment, and the analytics event carries the app name and child id.
 */
package app.injection

import app.analytics.AnalyticsHub
import app.analytics.events.TrackedEvent.AppAlertPopup
import app.analytics.events.EventType.ImpressionEvent
import app.databinding.AlertDialogBinding2
import app.extensions.bold
import app.extensions.fillPlaceholders
import app.extensions.fromHtmlCompat
import app.ui.handlers.ClickDispatcher
import app.ui.listeners.SwitchClickListener
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject

class AppRemoveDialogFragment : AppAlertDialogFragment<AlertDialogBinding2>() {

    companion object {
    }

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Set in initViews from the ChildId argument; a missing or null value throws at the !! there.
     */
    lateinit var childId: String
    var appId: String? = null
    var appName: String? = null
    /**
     * Stays false unless the ExtraActionPositive key is present; the getBoolean default of true
     * applies only when that key holds no boolean.
     */
    var actionPositive: Boolean = false

    override fun initViews() {
        arguments?.run {
            childId = (getString("ChildId"))!!

            if (containsKey("appId")) {
                appId = getString("appId")
            }

            if (containsKey("AppName")) {
                appName = getString("AppName")

            }

            if (containsKey("ExtraActionPositive")) {
                actionPositive = getBoolean("ExtraActionPositive", true)
            }

        }

        // When appId is null, dismiss() runs instead of filling the texts.
        appId?.also {
            if (actionPositive) {
                binding!!.apply {
                    message.text = getString(R.string.lbl_app_remove_alert)
                    button2.text = getString(R.string.lbl_yes_remove_alert)
                    // The title becomes null when there is no app name; otherwise the name is
                    // bolded and put into the confirmation string's placeholders.
                    title.text = appName?.let { appName ->
                        getString(R.string.lbl_app_remove_alert_confirmation)
                            .fillPlaceholders(appName.bold())
                    }
                }
            } else {
                binding!!.apply {
                    message.text = getString(R.string.lbl_app_alert)
                    button2.text = getString(R.string.lbl_yes_alert)
                    title.text = getString(R.string.lbl_app_alert_confirmation, appName)
                        .fromHtmlCompat()
                }
            }
        } ?: dismiss()

        binding!!.apply {
            button1.setOnClickListener(ClickDispatcher(this@AppRemoveDialogFragment, 7))
            button2.setOnClickListener(SwitchClickListener(this@AppRemoveDialogFragment, 9))
        }

        analytics.logEvent(ImpressionEvent, AppAlertPopup, appName, mapOf("child_id" to childId))
    }

}
