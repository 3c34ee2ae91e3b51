/*
 * Logs the start of a subscription purchase with its period, then hands the offer's product
 * details, the offer, and the stored device and family IDs to the billing manager so it can launch
 * the purchase from the given activity.
 */
package app.parent.coroutines

import android.app.Activity
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.ixvirix.IxviRixOffer
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel

class LaunchPurchaseAction(
    private val viewModel: SubscriptionsViewModel,
    private val purchase: IxviRixOffer,
    private val activity: Activity,
) {
    suspend fun run() {
        viewModel.analytics.logEvent(EventType.SubscriptionEvent, TrackedEvent.Start, purchase.productId, mapOf(Pair("period", purchase.period)))
        val billingManager = viewModel.billingManager
        val deviceId = viewModel.prefs.getString("DeviceId")
        val familyId = viewModel.prefs.getString("FamilyId")
        billingManager.launchPurchase(activity, purchase.productDetails, purchase, deviceId, familyId)
    }
}
