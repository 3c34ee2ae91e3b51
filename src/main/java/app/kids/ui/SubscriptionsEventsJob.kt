/*
 * Collects plan effects from the subscriptions view model and turns each one into a dialog or
 * navigation step. ShowError opens a non-cancelable dialog under the tag subscriptionDialog.
 * ShowPrivacy closes the task's activities and starts the launch screen again. Close and every
 * other effect dismiss the dialog found by that tag.
 */
package app.kids.ui

import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import kotlinx.coroutines.flow.FlowCollector
import app.ixvirix.PlanEffect

/**
 * Shows or dismisses the subscription dialog, or starts over from the launch screen,
 * according to the effects of the subscriptions view model.
 */
internal class SubscriptionsEventsJob(
    private val fragment: SubscriptionsFragment,
) {

    suspend fun observe() {
        fragment.viewModel.productsFlowRef.collect(SubscriptionEventCollector(fragment))
    }

    class SubscriptionEventCollector(
        private val fragment: SubscriptionsFragment,
    ) : FlowCollector<PlanEffect> {

        override suspend fun emit(event: PlanEffect) {
            if (event is PlanEffect.ShowError) {
                val dialog = SubscriptionDoneDialog().apply {
                    isCancelable = false
                }
                // The Close and fallback branches look the dialog up by this tag; the nullable
                // cast and ?. make them do nothing when no dialog is shown.
                dialog.show(fragment.childFragmentManager, "subscriptionDialog")
            } else if (event is PlanEffect.Close) {
                (fragment.childFragmentManager.findFragmentByTag("subscriptionDialog") as DialogFragment?)?.dismiss()
            } else if (event is PlanEffect.ShowPrivacy) {
                val activity = fragment.requireActivity()
                // finishAffinity finishes this activity and the ones below it with the same
                // affinity. A new launch activity is then started from the fragment's context.
                ActivityCompat.finishAffinity(activity)

                // Starts over from the launch screen.
                val context = fragment.requireContext()
                context.startActivity(
                    Intent(context, LaunchActivity::class.java)
                )
            } else {
                (fragment.childFragmentManager.findFragmentByTag("subscriptionDialog") as DialogFragment?)?.dismiss()
            }
        }
    }
}
