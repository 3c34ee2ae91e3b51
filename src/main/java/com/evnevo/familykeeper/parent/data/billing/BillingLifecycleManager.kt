/*
 * Wraps a Play Billing client in an Android lifecycle observer and turns its callbacks into
 * IxviRixEvent values. The lifecycle must run onCreate first. After that, a caller uses
 * queryProductDetails to load subscription products and launchPurchase to open the purchase
 * screen, and both of them first await connectIfNeeded. launchPurchase stores the chosen offer in
 * lastOffer, and the purchases listener later reads it to attach results to that offer. Results
 * from the listener go into a state flow that outside code collects, and each one is also passed
 * to reportPurchaseResult for analytics.
 */
package com.evnevo.familykeeper.parent.data.billing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.di.ParentSessionViewModel
import app.ixvirix.IxviRixEvent
import app.ixvirix.IxviRixOffer
import app.util.Base64Util
import billing.BillingConnectionListener
import app.logging.Logger

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Owns one billing client per `onCreate` call and drops its connection in `onDestroy`.
 * `billingClient` is lateinit, so calling `onDestroy`, `connectIfNeeded`, `queryProductDetails` or
 * `launchPurchase` before `onCreate` throws UninitializedPropertyAccessException.
 */
class BillingLifecycleManager @Inject constructor(
    private val application: Application,
    sessionManager: ParentSessionViewModel,
    private val analytics: AnalyticsHub,
) : DefaultLifecycleObserver {

    /**
     * Public and reassigned on each onCreate, so code holding an older reference keeps talking to
     * that older client.
     */
    lateinit var billingClient: BillingClient

    /**
     * A purchase update becomes an IxviRixEvent: each purchased item of a successful update starts
     * the check of the last offer with the service (PurchaseStarted), a pending one is only reported
     * (PurchaseCompleted); any other response fails the offer. Every event is published and reported.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    // Every purchase in one update is paired with the same offer stored by the
                    // latest launchPurchase.
                    val offer = lastOffer
                    // A purchased item with no stored offer becomes PurchaseCompleted, and so does
                    // any item in another state.
                    val event = if (offer != null && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        IxviRixEvent.PurchaseStarted(offer, purchase)
                    } else {
                        IxviRixEvent.PurchaseCompleted(purchase)
                    }
                    // Setting the state flow inside a loop means slow collectors may see only the
                    // latest value, and a value equal to the current one is not re-emitted; the
                    // analytics call on the next line still sees each event.
                    purchaseResults.value = event
                    reportPurchaseResult(event)
                }
            } else {
                val offer = lastOffer
                // With no stored offer, a failure is neither published nor reported.
                if (offer != null) {
                    val event = IxviRixEvent.PurchaseFailed(
                        offer,
                        billingResult.debugMessage,
                        billingResult.responseCode.toString()
                    )
                    purchaseResults.value = event
                    reportPurchaseResult(event)
                }
            }
        }

    /**
     * Set only by launchPurchase in this class and never reset here, so a later update without a
     * new launch reuses the older offer.
     */
    var lastOffer: IxviRixOffer? = null

    /**
     * Starts at Idle, which reportPurchaseResult ignores.
     */
    private val purchaseResults = MutableStateFlow<IxviRixEvent>(IxviRixEvent.Idle)
    /**
     * The same mutable flow is exposed rather than a read-only view, so collectors receive exactly
     * what the listener sets.
     */
    val publicPurchaseResults = purchaseResults

    override fun onCreate(owner: LifecycleOwner) {
        val context: Context? = application
        requireNotNull(context) { "Please provide a valid Context." }
        // Replaces any earlier client without closing it. Once `onDestroy` has ended a client, only
        // this call gives a usable one again.
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A client that never became ready is skipped, and the property keeps the old client until
        // the next onCreate.
        if (billingClient.isReady) {
            Logger.info("BillingManager closing connection", "BILLING")
            // Ends the connection to the billing service
            billingClient.endConnection()
        }
    }

    /**
     * Suspends until a result reaches `continuation`. If the client is already ready, this resumes
     * `true` at once. Otherwise the result goes through `BillingConnectionListener`.
     */
    suspend fun connectIfNeeded() = suspendCoroutine<Boolean> { continuation ->
        Logger.info(
            "Check billing connection:" + this + " state is " + billingClient.isReady,
            "BILLING"
        )
        if (!billingClient.isReady) {
            // Binds to the Play Store billing service
            billingClient.startConnection(BillingConnectionListener(this, continuation))
        } else {
            continuation.resume(true)
        }
    }

    /**
     * Suspends in two steps: awaiting the connection, then awaiting the product details query. The
     * boolean from connectIfNeeded is not used; readiness is checked again directly, so a failed
     * connection yields ServiceDisconnected.
     */
    suspend fun queryProductDetails(
        productIds: ArrayList<String>
    ): FetchResult<List<ProductDetails>> {
        connectIfNeeded()
        if (!billingClient.isReady) {
            Logger.error("Error connect to Billing API", "BILLING")
            return FetchResult.Failure(ProductFetchError.ServiceDisconnected)
        }
        return suspendCoroutine<FetchResult<List<ProductDetails>>> { continuation ->
            val productDetailsContinuation =
                ProductDetailsCallback(continuation)
            val newList = ArrayList<QueryProductDetailsParams.Product>()
            for (pid in productIds) {
                // Empty ids are dropped. If every id is empty, the params builder throws
                // IllegalArgumentException out of this suspend call.
                if (!TextUtils.isEmpty(pid)) {
                    // Every product is queried as a subscription.
                    newList.add(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(pid)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                }
            }
            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(newList)
                .build()
            billingClient.queryProductDetailsAsync(queryParams, productDetailsContinuation)
        }
    }

    /**
     * Returns the immediate outcome of opening the purchase screen. It does not call
     * reportPurchaseResult, so reporting the returned event is up to the caller.
     */
    suspend fun launchPurchase(
        activity: Activity,
        productDetails: ProductDetails,
        offer: IxviRixOffer,
        deviceId: String,
        familyId: String,
    ): IxviRixEvent {
        // Stored before connecting, so even when the connection fails, a later listener callback
        // pairs its result with this offer.
        lastOffer = offer
        connectIfNeeded()
        if (billingClient.isReady) {
            // `offerToken` from the offer is the value sent with the product.
            val offers = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offer.offerToken)
                    .build()
            )
            // Each id gets the suffix before encoding; for example, familyId "f1" becomes the
            // encoded form of "f1_prod".
            val obfuscatedAccountId = Base64Util.encode(familyId + "_prod")
            val obfuscatedProfileId = Base64Util.encode(deviceId + "_prod")

            // Builds the billing flow params
            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(offers)
                .setObfuscatedAccountId(obfuscatedAccountId)
                .setObfuscatedProfileId(obfuscatedProfileId)
                .build()

            // Launches the billing flow. This only opens the purchase screen; the purchase outcome
            // arrives later through the purchases listener, so success here yields `OfferSelected`.
            val result: BillingResult = billingClient.launchBillingFlow(activity, flowParams)

            Logger.info(
                "Launch purchase flow productId: " + productDetails.productId + ", offerPeriod:" + offer.period + ", deviceId:" + deviceId + ", familyId:" + familyId + ", obfuscatedAccountId:" + obfuscatedAccountId + ", obfuscatedProfileId:" + obfuscatedProfileId,
                "BILLING"
            )
            val responseCode = result.responseCode
            // Zero is BillingResponseCode.OK; any other code becomes PurchaseFailed, with the code
            // carried as text.
            return if (responseCode != 0) {
                Logger.warn(
                    "Error purchase product offerPeriod:" + offer.period + ", errorCode:" + responseCode + ", message:$" + result.debugMessage,
                    "BILLING"
                )
                IxviRixEvent.PurchaseFailed(
                    offer,
                    result.debugMessage,
                    result.responseCode.toString()
                )
            } else {
                IxviRixEvent.OfferSelected(
                    offer
                )
            }
        } else {
            Logger.error(
                "Error connect to Billing API offer:" + offer,
                "BILLING"
            )
            // An empty code string separates this connection failure from failures that carry a
            // response code.
            return IxviRixEvent.PurchaseFailed(
                offer,
                "No billing connection",
                ""
            )
        }
    }

    /**
     * Maps each event type to one analytics or log call. OfferLoaded is logged as
     * TrackedEvent.Cancel and PurchaseRestored as TrackedEvent.Unspecified, and Idle falls to the
     * empty branch.
     */
    fun reportPurchaseResult(result: IxviRixEvent) {
        when (result) {
            is IxviRixEvent.OfferLoaded -> {
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Cancel, result.offer.period,
                    mapOf(
                        "period" to result.offer.period,
                        "productId" to result.offer.productId
                    )
                )
            }
            is IxviRixEvent.PurchaseStarted -> {
                // A positive price is converted from micros to units as a Float, so 4990000
                // becomes 4.99; zero or negative micros are passed on unchanged.
                val params = mutableMapOf<String, Any>(
                    "productId" to getProductId(result.purchase!!),
                    "orderId" to result.purchase.orderId,
                    "currency" to result.offer.offerTag,
                    "price" to (if (result.offer.priceMicros > 0) result.offer.priceMicros / 1000000.0f else result.offer.priceMicros)
                )
                // old_price is added only when introPriceMicros is positive, and it is converted
                // the same way as the price.
                if (result.offer.introPriceMicros > 0) {
                    params["old_price"] = result.offer.introPriceMicros / 1000000.0f
                }
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Success, result.offer.period,
                    params
                )
            }
            is IxviRixEvent.PurchaseFailed -> {
                // The label joins the product id from productDetails, the code and the couponCode
                // field.
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Fail, "productId:" + result.offer.productDetails.productId + ", code:" + result.code + ", message:" + "$" + result.couponCode,
                    mapOf(
                        "period" to result.offer.period,
                        "productId" to result.offer.productId
                    )
                )
            }
            is IxviRixEvent.OfferSelected -> {
                Logger.info(
                    "Success launch purchase flow productId:" + result.offer.productDetails.productId,
                    "BILLING"
                )
            }
            is IxviRixEvent.PurchaseCompleted -> {
                // The product id read from the purchase JSON serves both as the label and as a
                // parameter.
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Pending, getProductId(result.purchase),
                    mapOf(
                        "productId" to getProductId(result.purchase),
                        "orderId" to result.purchase.orderId,
                        "state" to result.purchase.purchaseState
                    )
                )
            }
            is IxviRixEvent.PurchaseRestored -> {
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Unspecified, getProductId(result.purchase),
                    mapOf(
                        "productId" to getProductId(result.purchase),
                        "orderId" to result.purchase.orderId,
                        "state" to result.purchase.purchaseState
                    )
                )
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Reads the id from the raw purchase JSON rather than from any product list on the
         * Purchase object.
         */
        fun getProductId(purchase: Purchase): String {
            // Throws JSONException if `purchase.originalJson` is not valid JSON. A missing
            // "productId" key yields an empty string.
            val jsonObject = JSONObject(purchase.originalJson)
            return jsonObject.optString("productId")
        }
    }
}
