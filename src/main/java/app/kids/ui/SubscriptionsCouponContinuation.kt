/*
 * Suspends while collecting the view model's plan events, which show or dismiss the coupon check
 * dialog.
 */
package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment

suspend fun SubscriptionsCouponContinuation(fragment: SubscriptionsFragment) {
    val model = fragment.viewModel
    model.offersFlowRef
        .collect(SubscriptionsCouponCollector(fragment))
}
