/*
 * Works out which plan card is chosen and logs the click with its plan name. It then launches the
 * purchase of that plan's offer, or logs a failed subscription event when no offer is stored under
 * that plan key.
 */
package app.kids.ui

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.parent.coroutines.LaunchPurchaseAction
import app.databinding.IxviRixBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Picks the selected plan and starts the purchase of its offer, logging a failure when there is no offer for it.
 */
internal class PlanSubscribeClick(
    private val fragment: SubscriptionsFragment,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val binding = fragment.binding as IxviRixBinding
        // YEARLY is chosen unless only the first card is activated. First on and second off gives
        // MONTHLY; both on or both off gives YEARLY.
        val selectedPlan = if (binding.cvPriceSecondItem.isActivated || !binding.cvPriceFirstItem.isActivated) {
            "YEARLY"
        } else {
            "MONTHLY"
        }

        val viewModel = fragment.viewModel
        val activity = fragment.requireActivity()
        val screenName = if (selectedPlan != "YEARLY" && selectedPlan == "MONTHLY") "monthly" else "yearly"

        viewModel.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.OfferPlanGo,
            screenName
        )

        val offer = viewModel.offersByProductId[selectedPlan]

        if (offer != null) {
            viewModel.viewModelScope.launch {
                // The purchase runs in viewModelScope, so it goes on after this click returns and
                // is cancelled when the view model is cleared.
                LaunchPurchaseAction(viewModel, offer, activity).run()
            }
        } else {
            viewModel.analytics.logEvent(
                EventType.SubscriptionEvent,
                TrackedEvent.Fail,
                "$screenName, Empty Offer"
            )
        }
    }
}
