package login

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.hideKeyboard
import app.injection.CancelSubscriptionFragment
import app.injection.DeleteAccountFragment
import app.injection.EditAppTimeDialogFragment
import app.kids.ui.FeatureDetailBottomSheet
import app.kids.ui.YearPickerSheet
import appevents.EventLogger
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import parent.webprotection.WebProtectionSettingsFragment
import com.evnevo.familykeeper.ui.custom.BindingSnackbar
import app.crash.CrashGuard

/**
 * One listener class serves many screens: kind picks the branch, and target must be that branch's
 * type or the cast throws ClassCastException. Any kind outside 0–8 treats target as
 * BindingSnackbar.
 */
class DispatchingClickListener(val target: Any, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // EnableRunnable handler
            0 -> {
                val runnable = target as EnableRunnable
                // Skipped while CrashGuard flags EnableRunnable; any throwable below is handed to
                // CrashGuard instead of propagating.
                if (!CrashGuard.isCrashing(EnableRunnable::class.java)) {
                    try {
                        val context = runnable.context
                        // Log the tap event when automatic logging is enabled
                        if (!CrashGuard.isCrashing(runnable)) {
                            try {
                                val logger = EventLogger(context, null)
                                val eventName = runnable.tapEventName
                                if (EventLoggingSettings.isAutoLoggingEnabled()) {
                                    logger.logImplicitEvent(eventName, null)
                                }
                            } catch (e: Throwable) {
                                CrashGuard.handleThrowable(runnable, e)
                            }
                        }
                        val primary = runnable.primaryClickListener
                        // Only one listener fires: the fallback runs only when primary is null.
                        if (primary != null) { primary.onClick(v) } else { runnable.fallbackClickListener?.onClick(v) }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(EnableRunnable::class.java, e)
                    }
                }
            }
            // YearPickerSheet handler
            1 -> {
                val sheet = target as YearPickerSheet
                // Moves the window forward one 12-year page, e.g. 2000–2011 becomes 2012–2023.
                sheet.minYear += 12
                sheet.maxYear = sheet.minYear + 11
                sheet.updateRange()
            }
            // FeatureDetailBottomSheet handler
            2 -> {
                val sheet = target as FeatureDetailBottomSheet
                sheet.dismissSheet()
            }
            // SubscriptionsFragment handler
            3 -> {
                val fragment = target as SubscriptionsFragment
                fragment.binding.firstPlan.applyState(false, true)
                fragment.binding.secondPlan.applyState(true, false)
            }
            // CancelSubscriptionFragment handler
            4 -> {
                val fragment = target as CancelSubscriptionFragment
                fragment.dismiss()
            }

            // DeleteAccountFragment handler
            5 -> {
                val fragment = target as DeleteAccountFragment
                fragment.analytics.logEvent(EventType.Click, TrackedEvent.DeleteAccountClosed)
                fragment.dismiss()
            }

            // EditAppTimeDialogFragment handler
            6 -> { val fragment = target as EditAppTimeDialogFragment
                // A supplied cancel callback replaces the analytics log; the dialog is dismissed
                // either way.
                val onCancel = fragment.onCancel
                if (onCancel != null) {
                    onCancel()
                } else {
                    fragment.requireAnalytics().logAction(
                        EventType.Click,
                        TrackedEvent.EditAppTimeAction,
                        "cancel",
                        mapOf("child_id" to fragment.childId)
                    )
                }
                fragment.dismiss()
            }

            // EncryptMasterKeyDialogFragment handler
            7 -> { val f = target as EncryptMasterKeyDialogFragment
                // Requires a non-null view; a null v throws NullPointerException.
                v!!.hideKeyboard()
                f.close()
                // A null configuration counts as not onboarding.
                if (f.configuration?.isOnboarding == true) {
                    f.requireAnalytics().logEvent(EventType.Click, TrackedEvent.OnboardingKeySetupClosed)
                } else {
                    f.requireAnalytics().logEvent(EventType.Click, TrackedEvent.KeySetupClosed)
                }
            }

            // WebProtectionSettingsFragment handler
            8 -> {
                val fragment = target as WebProtectionSettingsFragment
                v!!.hideKeyboard()
                // Saves the slider's value as it is at the moment of the tap.
                fragment.saveValue(fragment.binding.slider.value)
            }
            else -> {
                val snackbar = target as BindingSnackbar<*>
                snackbar.notifyClosed(true)
                snackbar.dismiss()
            }
        }
    }
}
