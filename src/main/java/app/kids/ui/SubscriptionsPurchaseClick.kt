/*
 * Logs the coupon click, writes three state changes into the subscriptions view model and, 100 ms
 * later, moves focus to the coupon field.
 */
package app.kids.ui

import android.view.View
import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.IxviRixBinding
import app.ixvirix.PlanLoadState
import app.ixvirix.PlanScreenEvent

/**
 * Reveals the coupon entry UI and focuses the input field.
 */
internal class SubscriptionsPurchaseClick(
    private val fragment: SubscriptionsFragment,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.viewModel.run {
            analytics.logEventWithData(
                EventType.ClickEvent,
                TrackedEvent.ActivateCoupon
            )
            detailsFlow.value = PlanLoadState.Loading
            // Restored and then Dismissed are written back to back, so Dismissed is the value left
            // in the offers flow.
            offersFlow.value = PlanScreenEvent.Restored
            offersFlow.value = PlanScreenEvent.Dismissed
        }

        val binding = fragment.binding as IxviRixBinding
        binding.tvCoupon.postDelayed(
            { binding.tvCoupon.requestFocus() },
            100L,
        )
    }
}
