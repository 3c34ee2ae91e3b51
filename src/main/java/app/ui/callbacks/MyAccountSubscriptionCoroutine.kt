/*
 * Keeps the subscription card on the account screen in step with the user state manager's
 * subscription flow. Each emission is checked against the manager: the card is shown only for a
 * non-null state while the manager reports an active subscription, and is hidden otherwise. When
 * it is shown, the plan text is filled in, the free-trial rows are hidden, the vendor row is kept
 * only for vendors other than Google, and the cancel button is hidden when hasStatusThree is true.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.data.responses.SubscriptionState
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import app.extensions.hide
import app.extensions.setVisible as showIf
import kotlinx.coroutines.flow.FlowCollector

class MyAccountSubscriptionCoroutine(private val activity: MyAccountActivity) {

    suspend fun observe() {
        activity.userStateManager.subscriptionStateFlow
            .collect(MyAccountSubscriptionCollector(activity))
    }

    class MyAccountSubscriptionCollector(
        private val activity: MyAccountActivity
    ) : FlowCollector<SubscriptionState?> {

        override suspend fun emit(value: SubscriptionState?) {

            // Both checks must pass, so a non-null state with no active subscription still hides
            // the card.
            if (value != null && activity.userStateManager.isSubscriptionActive()) {
                activity.binding.cvSubscription.showIf(true)

                // A currency of "USD" and plan "Monthly" give "USD Monthly". A null currency gives
                // " Monthly", with a leading space.
                val textCurrency = "${value.currency ?: ""} ${value.subscribedPlan}"

                activity.binding.tvPlan.text = textCurrency
                activity.binding.tvFreeTrialEnds.hide()
                activity.binding.lblFreeTrialEnds.hide()

                // The label is lowercased before the case-sensitive compare, so "Google" and
                // "GOOGLE" both hide the row. A vendor whose label is null does not match, so it
                // shows the row with empty text.
                if (value.vendor != null &&
                    !value.vendor?.label?.lowercase().equals("google", ignoreCase = false)
                ) {
                    activity.binding.tvSubscribedBy.text = value.vendor?.label ?: ""
                } else {
                    activity.binding.lblSubsBy.hide()
                    activity.binding.tvSubscribedBy.hide()
                }

                // Views hidden in this branch are never shown again by the collector. Only the
                // card's visibility is set both ways.
                if (activity.userStateManager.hasStatusThree()) {
                    activity.binding.btnCancelSubscription.hide()
                }
            } else {
                activity.binding.cvSubscription.hide()
            }

        }

    }

}
