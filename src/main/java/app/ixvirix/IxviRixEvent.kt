/*
 * Lists the events of an offer and purchase flow as a sealed hierarchy, so a when can cover every
 * case.
 */
package app.ixvirix

import com.android.billingclient.api.Purchase

sealed class IxviRixEvent {
    object Idle : IxviRixEvent()
    class OfferLoaded(val offer: IxviRixOffer) : IxviRixEvent()
    class OfferSelected(val offer: IxviRixOffer) : IxviRixEvent()
    /**
     * PurchaseStarted may carry a null Purchase, while PurchaseCompleted and PurchaseRestored
     * always carry one.
     */
    class PurchaseStarted(val offer: IxviRixOffer, val purchase: Purchase?) : IxviRixEvent()
    /**
     * CouponApplied and PurchaseFailed share the same fields: an offer, a nullable coupon code and
     * a required code string.
     */
    class CouponApplied(val offer: IxviRixOffer, val couponCode: String?, val code: String) : IxviRixEvent()
    class PurchaseFailed(val offer: IxviRixOffer, val couponCode: String?, val code: String) : IxviRixEvent()
    class PurchaseCompleted(val purchase: Purchase) : IxviRixEvent()
    class PurchaseRestored(val purchase: Purchase) : IxviRixEvent()

}
