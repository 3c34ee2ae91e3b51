package app.injection

import app.analytics.AnalyticsHub
import app.analytics.events.AppAlertPopup
import app.analytics.events.ImpressionEvent
import app.extensions.bold
import app.extensions.fillPlaceholders
import app.extensions.fromHtmlCompat
import app.ui.handlers.ClickDispatcher
import app.ui.listeners.SwitchClickListener
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject

class AppRemoveDialogFragment : AppAlertDialogFragment() {

    companion object {
    }

    @Inject
    lateinit var analytics: AnalyticsHub

    private lateinit var childId: String
    private var appId: String? = null
    private var appName: String? = null
    private var actionPositive: Boolean = false

    override fun initViews() {
        arguments?.run {
            // ChildId is required; a missing value throws here.
            childId = (getString("ChildId"))!!

            if (containsKey("appId")) {
                appId = getString("appId")
            }

            if (containsKey("AppName")) {
                appName = getString("AppName")

            }

            // If the key is absent, false stays. If it is present but not a boolean, Bundle
            // returns true.
            if (containsKey("ExtraActionPositive")) {
                actionPositive = getBoolean("ExtraActionPositive", true)
            }

        }

        // Without an appId the dialog is dismissed. The positive flag picks the remove wording
        // over the plain alert wording.
        appId?.also {
            if (actionPositive) {
                binding.apply {
                    messageText.text = getString(R.string.lbl_app_remove_alert)
                    secondButton.text = getString(R.string.lbl_yes_remove_alert)
                    // The title is cleared to null when no app name was passed.
                    titleText.text = appName?.let { appName ->
                        getString(R.string.lbl_app_remove_alert_confirmation)
                            .fillPlaceholders(appName.bold())
                    }
                }
            } else {
                binding.apply {
                    messageText.text = getString(R.string.lbl_app_alert)
                    secondButton.text = getString(R.string.lbl_yes_alert)
                    titleText.text = getString(R.string.lbl_app_alert_confirmation, appName)
                        .fromHtmlCompat()
                }
            }
        } ?: dismiss()

        binding.apply {
            firstButton.setOnClickListener(ClickDispatcher(this@AppRemoveDialogFragment, 7))
            // Dismiss and confirm use different listener classes and codes, 7 and 9.
            secondButton.setOnClickListener(SwitchClickListener(this@AppRemoveDialogFragment, 9))
        }

        analytics.logEventWithData(ImpressionEvent, AppAlertPopup, appName, mapOf("child_id" to childId))
    }

}
