/*
 * Listens to the billing manager's purchase events. For each started purchase, it polls the
 * server's subscription state until that state reports the same order, logs whether the order was
 * received, and then sets closing effects. Other event types are only logged.
 * PurchaseUpdateCollector handles each event, PurchaseMatchPredicate decides whether a poll result
 * matches, and DelayedSubscriptionRefresh fetches one snapshot per attempt on the IO dispatcher.
 */
package app.parent.coroutines

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.filter.ApiResult
import app.ixvirix.PlanEffect
import app.ixvirix.IxviRixEvent
import com.evnevo.familykeeper.parent.data.responses.SubscriptionState
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel
import app.logging.Logger2
import app.extensions.retryUntil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class SubscriptionsBillingInitializer(
    private val viewModel: SubscriptionsViewModel,
) {
    suspend fun run() {
        // collect keeps suspending while the flow emits, so run does not return while events are
        // still arriving, and each event is handled before the next one is taken.
        viewModel.billingManager.publicPurchaseResults.collect(
            PurchaseUpdateCollector(viewModel),
        )
    }

    private class PurchaseUpdateCollector(
        private val viewModel: SubscriptionsViewModel,
    ) : FlowCollector<IxviRixEvent> {
        override suspend fun emit(value: IxviRixEvent) = handleUpdate(value)

        private suspend fun handleUpdate(purchase: IxviRixEvent) {
            Logger2.log("Update purchase action with result:" + purchase::class.java.simpleName, "BILLING")
            if (purchase is IxviRixEvent.PurchaseStarted) {
                // ShowError is set before polling begins and is replaced by the effects set at the
                // end of this branch.
                viewModel.productsFlow.value = PlanEffect.ShowError
                viewModel.userStateManager.updateUserStatus()
                val matcher = PurchaseMatchPredicate(purchase)
                val repeater =
                    DelayedSubscriptionRefresh(viewModel)
                // Poll the server until it reports the purchased order.
                val result =
                    retryUntil<ApiResult<SubscriptionState>>(
                        waitTimeInMillis = 2000L,
                        maxIterations = 5,
                        block = { repeater.run() },
                        predicate = { matcher.matches(it) },
                    )
                // Only a success whose order ID equals the started purchase's order ID counts as
                // received. A mismatched success or any other result is logged as not received,
                // using the result's text.
                if (result is ApiResult.SuccessResult<SubscriptionState>) {
                    val responseBody = result.body
                    if (responseBody.orderId
                        == purchase.purchase?.orderId
                    ) {
                        Logger2.log("Success user subscription update status from server side", "BILLING")
                        viewModel.analytics.logEvent(
                            EventType.SubscriptionEvent,
                            TrackedEvent.SubscriptionReceived,
                            responseBody.vendor?.label,
                            mapOf(Pair("orderId", purchase.purchase!!.orderId)),
                        )
                    } else {
                        viewModel.analytics.logEvent(
                            EventType.SubscriptionEvent,
                            TrackedEvent.SubscriptionNotReceived,
                            result.toString(),
                        )
                    }
                } else {
                    viewModel.analytics.logEvent(
                        EventType.SubscriptionEvent,
                        TrackedEvent.SubscriptionNotReceived,
                        result.toString(),
                    )
                }
                // These three effects are set in this order for every started purchase, whatever
                // the polling outcome.
                viewModel.productsFlow.value = PlanEffect.Close
                viewModel.productsFlow.value = PlanEffect.ShowPrivacy
                viewModel.productsFlow.value = PlanEffect.ShowTerms
            }
        }
    }

    private class PurchaseMatchPredicate(
        private val purchase: IxviRixEvent.PurchaseStarted,
    ) {
        fun matches(response: ApiResult<SubscriptionState>): Boolean {
            Logger2.log("Response: $response", "CHILD_PAIR_PROCESS")
            // Any non-success result returns false, and a success matches only when its order ID
            // equals the started purchase's order ID.
            if (response !is ApiResult.SuccessResult<SubscriptionState>) return false
            val body = response.body
            return body.orderId == purchase.purchase?.orderId
        }
    }

    private class DelayedSubscriptionRefresh(
        private val viewModel: SubscriptionsViewModel,
    ) {
        /**
         * Each call logs the attempt and fetches the user's subscription from the coupon
         * repository on the IO dispatcher, returning that result unchanged.
         */
        suspend fun run(): ApiResult<SubscriptionState> {
            Logger2.log("Next attempt to get user subscription after purchase", "BILLING")
            return withContext(Dispatchers.IO) {
                RefreshSubscriptionAction(viewModel).run()
            }
        }

        private class RefreshSubscriptionAction(
            private val viewModel: SubscriptionsViewModel,
        ) {
            suspend fun run(): ApiResult<SubscriptionState> =
                viewModel.couponRepository.getUserSubscription()
        }
    }
}
