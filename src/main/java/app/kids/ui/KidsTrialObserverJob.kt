/*
 * Collects the view model's trial-expiry state and mirrors it on the dashboard's trial view. A
 * Visible state fills in the label and card color, shows the view and logs an impression carrying
 * the remaining trial days; any other state hides the view.
 */
package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.DashboardBinding
import kotlinx.coroutines.flow.FlowCollector
import app.extensions.ViewUtils

/**
 * Manages visibility and labeling for the trial expiration tracking view.
 */
internal class KidsTrialObserverJob(
    private val fragment: KidsFragment,
) {

    suspend fun observe() {
        fragment.viewModel.trialExpiryFlow.collect(TrialStateCollector(fragment))
    }

    class TrialStateCollector(
        private val fragment: KidsFragment,
    ) : FlowCollector<KidsViewModel.TrialExpiryState> {

        /**
         * This runs for every emission, so each repeated Visible state logs the impression again.
         */
        override suspend fun emit(state: KidsViewModel.TrialExpiryState) {
            if (state is KidsViewModel.TrialExpiryState.Visible) {
                (fragment.binding as DashboardBinding).trialView.apply {
                    setLabel(state.text)
                    setCardBackgroundColor(state.bgColor)
                }

                val trialView = (fragment.binding as DashboardBinding).trialView
                ViewUtils.setVisible(trialView, true)

                // The remaining days are read from the view model when the state arrives, not
                // taken from the state, and sent in their string form.
                fragment.analytics.logEvent(
                    event = EventType.ImpressionEvent,
                    eventType = TrackedEvent.MyKidsTrialExpires,
                    data = fragment.viewModel.remainingTrialDays().toString()
                )
            } else {
                val trialView = (fragment.binding as DashboardBinding).trialView
                ViewUtils.hide(trialView)
            }
        }
    }
}
