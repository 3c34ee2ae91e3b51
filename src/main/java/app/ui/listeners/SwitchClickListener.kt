/*
 * Handles a click by choosing one of sixteen branches by kind and running it on target after
 * casting. Several branches first log an analytics click event. Each branch then does one of
 * these: hands a result to a listener or a fragment result key, navigates, launches an activity,
 * or updates bindings. Most branches end by dismissing their sheet or dialog. The target is fixed
 * at construction, so every click acts on that same instance.
 */
package app.ui.listeners

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.dialogs.ActionDialog
import app.extensions.ViewUtils.hideKeyboard
import app.injection.AppBlockConfirmationSheet
import app.injection.AppRemoveDialogFragment
import app.injection.ProceedButtonFragment
import app.injection.ScreenViewFragment
import app.kids.ui.AvatarPickerBottomSheet
import app.kids.ui.FeatureDetailBottomSheet
import app.kids.ui.KidsOnboardingFragment
import app.kids.ui.PhotoPickerBottomSheet
import app.navigation.launchActivity
import app.permissions.PermissionType
import com.evnevo.familykeeper.parent.ui.activities.IntroActivity
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingGuideFragment
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.BaseConfirmationDialog
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.BindingSnackbar
import experiment.ABTestRepository

// Shared click listener; kind selects which screen's action runs on target.
class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Each kind expects one exact target type. A mismatched target throws ClassCastException, and
     * any kind outside 1 to 15 falls to the snackbar branch.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Kind 1 logs the skip with the intro page position. For example, page 2 gives
            // "position:2". The welcome screen opens only after the event is logged.
            1 -> (target as IntroActivity).let { activity ->
                activity.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.WelcomeSkip.instance,
                    "position:" + activity.currentPosition
                )
                activity.openWelcome()
            }
            2 -> (target as MainActivity).let { activity ->
                activity.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.MyKidsNotif.instance,
                )
                // The support banner is hidden and the AllActivitiesSeen flag reset before
                // KidActivitiesActivity is launched.
                activity.sessionManager.showSupportBanner.value = false
                activity.prefs.putBoolean("AllActivitiesSeen", false)
                KidActivitiesActivity::class.launchActivity(
                    from = activity,
                    bundle = Bundle().apply {
                        // Passes whatever child is currently selected under "Child", including a
                        // null selection.
                        putParcelable("Child", activity.sessionManager.selectedChild.value)
                    }
                )
            }
            // The listener hears about the avatar only when a name is selected. With no selection,
            // the sheet still closes without a callback.
            3 -> (target as AvatarPickerBottomSheet).let { sheet ->
                sheet.selectedAvatarName?.let { avatarName ->
                    sheet.listener?.onAvatarSelected(avatarName)
                }
                sheet.dismiss()
            }
            4 -> (target as FeatureDetailBottomSheet).let { sheet ->
                sheet.dismiss()
            }
            // Kind 5 always reports GALLERY as the chosen option, then closes the sheet.
            5 -> (target as PhotoPickerBottomSheet).let { sheet ->
                sheet.listener?.onOptionSelected(PermissionType.GALLERY)
                sheet.dismiss()
            }
            // Activates the first price card and deactivates the second, animating from opposite
            // sides. This branch dismisses nothing.
            6 -> (target as SubscriptionsFragment).let { fragment ->
                fragment.binding.cvPriceFirstItem.setActivatedAnimated(
                    activated = true,
                    fromLeft = true
                )
                fragment.binding.cvPriceSecondItem.setActivatedAnimated(
                    activated = false,
                    fromLeft = false
                )
            }

            7 -> (target as KidsOnboardingFragment).let { fragment ->
                fragment.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.UnprotectedPopupConnect.instance
                )
                // Missing keys fall back to empty strings. Null arguments skip child selection,
                // but the fragment is still dismissed.
                fragment.arguments?.let {
                    fragment.viewModel.selectChild(
                        it.getString("ChildId", ""),
                        it.getString("ChildName", "")
                    )
                }
                fragment.dismiss()
            }

            // Logs the continue click with the child name and the A/B test assignments for the
            // child-connect guide scope, then navigates.
            8 -> (target as ChildPairingGuideFragment).let { fragment ->
                fragment.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.AddChildGuideContinue.instance,
                    fragment.childName,
                    fragment.abTestManager.toMap(
                        ABTestRepository.TestScope.ChildConnectGuideScope
                    )
                )

                // Builds the navigation arguments under ChildId and ChildName, the same keys kind
                // 7 reads from its arguments.
                Bundle().apply {
                    putString("ChildId", fragment.childId)
                    putString("ChildName", fragment.childName)
                }.apply {
                    fragment.findNavController().navigate(
                        R.id.action_childPairingIntroFragment_to_childPairingCodeFragment,
                        this
                    )
                }
            }

            // Posts the result under AlertAppRequest before dismissing. ExtraActionPositive is the
            // inverse of actionPositive, so a false actionPositive sends true.
            9 -> (target as AppRemoveDialogFragment).let { dialog ->
                dialog.setFragmentResult(
                    "AlertAppRequest",
                    bundleOf(
                        "appId" to dialog.appId,
                        "AppName" to dialog.appName,
                        "ExtraActionPositive" to !dialog.actionPositive
                    )
                )
                dialog.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.AppAlertChoice.instance,
                    "save",
                    mapOf("child_id" to dialog.childId)
                )
                dialog.dismiss()
            }

            // Follows kind 9 for the block sheet. The result key is BlockAppRequest, and
            // ExtraActionPositive is the inverse of unblockAction.
            10 -> (target as AppBlockConfirmationSheet).let { dialog ->
                dialog.setFragmentResult(
                    "BlockAppRequest",
                    bundleOf(
                        "appId" to dialog.appId,
                        "AppName" to dialog.appName,
                        "ExtraActionPositive" to !dialog.unblockAction
                    )
                )
                dialog.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.AppBlockChoiceTagged.instance,
                    "save",
                    mapOf("child_id" to dialog.childId)
                )
                dialog.dismiss()
            }

            // Kinds 11 and 12 tell their listener onHidden. A null listener skips the callback but
            // still dismisses.
            11 -> (target as BaseConfirmationDialog).let { dialog ->
                dialog.listener?.onHidden(dialog)
                dialog.dismiss()
            }

            12 -> (target as ScreenViewFragment).let { dialog ->
                dialog.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.MyAccountDeleteCancelDialog.instance
                )
                dialog.listener?.onHidden(dialog)
                dialog.dismiss()
            }

            // Needs a non-null view to hide the keyboard. The keyboard is hidden before the master
            // password is submitted, and this branch does not dismiss the dialog.
            13 -> (target as EncryptMasterKeyDialogFragment).let { dialog ->
                hideKeyboard(view!!)
                dialog.submitMasterPassword()
            }

            // Logs AppAlertChoice as "cancel", then runs onProceed before dismissing.
            14 -> (target as ProceedButtonFragment).let { dialog ->
                dialog.analytics.logEvent(
                    EventType.ClickEvent.instance,
                    TrackedEvent.AppAlertChoice.instance,
                    "cancel"
                )
                dialog.onProceed()
                dialog.dismiss()
            }

            // Kind 15 calls onShown, unlike the onHidden callback in kinds 11 and 12.
            15 -> (target as ActionDialog).let { dialog ->
                dialog.listener?.onShown(dialog)
                dialog.dismiss()
            }

            else -> (target as BindingSnackbar<*>).also {
                // Any kind not listed treats target as a BindingSnackbar. It reports the snackbar
                // closed with true, then dismisses it.
                it.notifyClosed(true)
                it.dismiss()
            }
        }
    }
}
