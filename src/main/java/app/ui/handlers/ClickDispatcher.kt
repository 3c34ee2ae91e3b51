/*
 * Routes one View click to one of several UI actions, chosen by an integer kind, so a single
 * listener class serves many screens. Each branch casts the stored target to the type it expects
 * and calls into it, often logging an analytics event, notifying an optional listener or
 * dismissing a dialog or sheet. Where a branch both notifies and dismisses, the notification runs
 * first. Target and kind are fixed at construction.
 */
package app.ui.handlers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.SnackbarUtils
import app.injection.AppBlockConfirmationSheet
import app.injection.AppRemoveDialogFragment
import app.injection.ChildDetailFragment
import app.injection.EditAppTimeDialogFragment
import app.kids.ui.KidsOnboardingFragment
import app.kids.ui.PhotoPickerBottomSheet
import app.kids.ui.YearPickerSheet
import app.permissions.PermissionType
import app.dialogs.ActionDialog
import com.facebook.internal.WebDialog as CancellableDialog
import com.evnevo.familykeeper.parent.ui.activities.IntroActivity
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.BaseConfirmationDialog
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.ui.custom.BindingSnackbar
import lornefen.BaseLorneFenActivity

// Shared click listener; kind selects the action performed on target.
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kinds 0 and 2 to 14 pick a branch, and any other value treats target as a BindingSnackbar. The
     * target must match the type cast for its kind, or the click throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as CancellableDialog).cancel()
            2 -> (target as IntroActivity).let {
                // The position is read before goToNextPage, so the event records the page shown
                // when the user tapped next.
                it.analytics.logEvent(EventType.ClickEvent, TrackedEvent.WelcomeNext, "position:${it.currentPosition}")
                it.goToNextPage()
            }
            // Because of type erasure, the cast checks only that target is a one-argument
            // function, and the parameter type is not verified at the cast.
            3 -> (target as (View?) -> Unit).invoke(view)
            4 -> (target as YearPickerSheet).let {
                // Page the year range back by twelve years
                val minYear = it.minYear
                // The old minYear is saved first because it is overwritten next. For a minYear of
                // 2000, maxYear becomes 1999 and minYear becomes 1988, a window just below the old
                // one.
                it.maxYear = minYear - 1
                it.minYear = minYear - 12
                it.updateRange()
            }
            5 -> (target as PhotoPickerBottomSheet).let {
                // With no listener set, dismiss() still runs.
                it.listener?.onOptionSelected(PermissionType.CAMERA)
                it.dismiss()
            }
            6 -> (target as KidsOnboardingFragment).let {
                it.viewModel.isRefreshingFlow.value = true
                it.dismiss()
            }
            7 -> (target as AppRemoveDialogFragment).let { fragment ->
                fragment.analytics.logEvent(EventType.ClickEvent, TrackedEvent.AppAlertChoice, "cancel", mapOf("child_id" to fragment.childId))
                fragment.dismiss()
            }
            8 -> (target as AppBlockConfirmationSheet).let {
                it.analytics.logEvent(EventType.ClickEvent, TrackedEvent.AppBlockChoice, "cancel", mapOf("child_id" to it.childId))
                it.dismiss()
            }
            9 -> (target as BaseConfirmationDialog).let {
                // With no listener set, onHidden is skipped and the dialog is still dismissed.
                it.listener?.onHidden(it)
                it.dismiss()
            }
            10 -> (target as EditAppTimeDialogFragment).saveTimeLimit()
            11 -> (target as EncryptMasterKeyDialogFragment).let {
                // The non-null assertion requires a view to be passed. The keyboard is hidden
                // before the fragment is dismissed.
                SnackbarUtils.hideKeyboard(view!!)
                it.analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.MasterKeyLoginLoseData)
                it.dismissFragment(true)
            }
            12 -> (target as ChildDetailFragment).let {
                it.analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.TimeLimitSetDone, mapOf("child_id" to it.childId))
                it.dismiss()
            }
            13 -> (target as BaseLorneFenActivity).let {
                // Copies the description text to the system clipboard under the clip label
                // "UserData", then confirms with a short toast.
                val clipboard: ClipboardManager = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("UserData", it.binding.description.text.toString())
                clipboard.setPrimaryClip(clip)

                Toast.makeText(it, "Done", Toast.LENGTH_SHORT).show()
            }
            14 -> (target as ActionDialog).let {
                // With no listener set, onShown is skipped and dismiss still runs.
                it.listener?.onShown(it)
                it.dismiss()
            }
            else -> (target as BindingSnackbar<*>).let {
                // The closed notification is sent with true before the snackbar is dismissed.
                it.notifyClosed(true)
                it.dismiss()
            }
        }
    }
}
