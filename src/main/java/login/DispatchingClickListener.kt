/*
 * Routes a click to one of several dialogs, sheets, fragments or a snackbar, choosing the action
 * from the integer kind fixed at construction. Most branches close their target, some also logging
 * an analytics click event; the year-picker branch instead shifts its range, and the subscriptions
 * branch toggles two price cards.
 */
package login

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.hideKeyboard
import app.injection.CancelSubscriptionFragment
import app.injection.DeleteAccountConfirmDialog
import app.injection.EditAppTimeDialogFragment
import app.kids.ui.FeatureDetailBottomSheet
import app.kids.ui.YearPickerSheet
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.ui.custom.BindingSnackbar

/**
 * One listener class serves many screens: kind picks the branch, and target must be that branch's
 * type or the cast throws ClassCastException. Any kind outside 1–7 treats target as
 * BindingSnackbar.
 */
class DispatchingClickListener(val target: Any, val kind: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // YearPickerSheet handler
            1 -> {
                val sheet = target as YearPickerSheet
                // Pages the picker forward by a fixed twelve-year window: minYear 100 becomes 112
                // and the next line sets maxYear to 123, so the window always spans twelve values
                // ending eleven after the new minimum.
                sheet.minYear += 12
                sheet.maxYear = sheet.minYear + 11
                // The range fields are only assigned above; this call is what refreshes the sheet
                // with them.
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
                fragment.binding.cvPriceFirstItem.setActivatedAnimated(false, true)
                fragment.binding.cvPriceSecondItem.setActivatedAnimated(true, false)
            }
            // CancelSubscriptionFragment handler
            4 -> {
                val fragment = target as CancelSubscriptionFragment
                fragment.dismiss()
            }

            // DeleteAccountConfirmDialog handler
            5 -> {
                val fragment = target as DeleteAccountConfirmDialog
                // Logged before dismiss, so the cancel click is recorded even though the dialog
                // closes right after.
                fragment.analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.DeleteAccountCancel)
                fragment.dismiss()
            }

            // EditAppTimeDialogFragment handler
            6 -> { val fragment = target as EditAppTimeDialogFragment
                val onCancel = fragment.onDismiss
                // A supplied onDismiss callback replaces the analytics cancel event; that event is
                // sent only when no callback was set.
                if (onCancel != null) {
                    onCancel()
                } else {
                    fragment.analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.AppSetChoice,
                        "cancel",
                        mapOf("child_id" to fragment.childId)
                    )
                }
                // Runs on both paths, so the dialog closes whether or not a callback handled the
                // cancel.
                fragment.dismiss()
            }

            // EncryptMasterKeyDialogFragment handler
            7 -> { val f = target as EncryptMasterKeyDialogFragment
                // The view is force-unwrapped, so a null view throws here before the fragment is
                // dismissed or anything is logged.
                v!!.hideKeyboard()
                f.dismissFragment()
                // A null configuration counts as the login popup, not setup.
                if (f.configuration?.setMasterPassword == true) {
                    f.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MasterKeySetupPopupCancel)
                } else {
                    f.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MasterKeyLoginCancel)
                }
            }

            else -> {
                // The star projection accepts a snackbar of any binding type.
                val snackbar = target as BindingSnackbar<*>
                // Listeners are told the close happened before the snackbar is actually dismissed.
                snackbar.notifyClosed(true)
                snackbar.dismiss()
            }
        }
    }
}
