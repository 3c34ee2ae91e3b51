package com.evnevo.familykeeper.parent.data.billing

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.e_2
import androidx.lifecycle.u_2

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.di.ParentSessionViewModel
import app.ixvirix.IxviRixEvent
import app.ixvirix.IxviRixOffer
import util.Base64Util
import billing.BillingConnectionListener
import logging.Logger

import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.c_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.i_2
import com.android.billingclient.api.k_2
import com.android.billingclient.api.l_2
import com.android.billingclient.api.m_2
import com.android.billingclient.api.s_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.x_2
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzm
import com.google.android.gms.internal.play_billing.zzu
import com.google.android.gms.internal.play_billing.zzz
import com.google.firebase.messaging.k0_2

import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Owns one billing client per `b` call and drops its connection in `f`. `billingClient` is
 * lateinit, so calling `f`, `connectIfNeeded`, `queryProductDetails` or `launchPurchase` before
 * `b` throws UninitializedPropertyAccessException.
 */
class BillingLifecycleManager @Inject constructor(
    private val application: Application,
    sessionManager: ParentSessionViewModel,
    private val analytics: AnalyticsHub,
) : e_2 {

    private lateinit var billingClient: c_2

    private val purchasesUpdatedListener =
        k0_2(this, 14)

    var lastOffer: IxviRixOffer? = null

    private val purchaseResults = MutableStateFlow<IxviRixEvent>(IxviRixEvent.Idle)
    val publicPurchaseResults = purchaseResults

    override fun a(owner: u_2) {

    }

    override fun b(owner: u_2) {
        val context: Context? = application
        requireNotNull(context) { "Please provide a valid Context." }
        val listener: k0_2? = purchasesUpdatedListener
        requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
        // Replaces any earlier client without closing it. Once `f` has marked a client with state
        // 3, only this call gives a usable one again, because `connectIfNeeded` refuses to rebind
        // a client in state 3.
        billingClient = c_2(true, context, listener)
    }

    override fun d(owner: u_2) {

    }

    override fun e(owner: u_2) {

    }

    override fun f(owner: u_2) {
        if (billingClient.a()) {
            Logger.info("BillingManager closing connection", "BILLING")
            val client = billingClient
            // Ends the connection to the billing service
            try {
                client.d.c()
                if (client.g != null) {
                    val connection = client.g
                    // Both fields are written while holding `connection.a`, so any code that locks
                    // the same object sees the two writes together and never only one of them.
                    synchronized(connection.a) {
                        connection.c = null
                        connection.b = true
                    }
                }
                if (client.g != null && client.f != null) {
                    zzb.zzn("BillingClient", "Unbinding from service.")
                    // Unbinds only when both `g` and `f` are set. `g` is then cleared so a later
                    // call cannot unbind the same connection twice.
                    client.e.unbindService(client.g)
                    client.g = null
                }
                client.f = null
                val executor = client.r
                if (executor != null) {
                    executor.shutdownNow()
                    client.r = null
                }
            } catch (exception: Exception) {
                zzb.zzp("BillingClient", "There was an exception while ending connection!", exception)
            } finally {
                // Runs in `finally`, so the client is marked 3 even if teardown threw. From then
                // on, `connectIfNeeded` takes the "already closed" branch for this instance.
                client.a = 3
            }
        }
    }

    override fun g(owner: u_2) {

    }

    /**
     * Suspends until a result reaches `continuation`. If the client already passes `a()`, this
     * resumes `true` at once. Otherwise the result goes through `BillingConnectionListener`.
     */
    suspend fun connectIfNeeded() = suspendCoroutine<Boolean> { continuation ->
        Logger.info(
            "Check billing connection:" + this + " state is " + billingClient.a(),
            "BILLING"
        )
        if (!billingClient.a()) {
            val client = billingClient
            val listener = BillingConnectionListener(this, continuation)
            // Binds to the Play Store billing service
            if (client.a()) {
                zzb.zzn("BillingClient", "Service connection is valid. No need to re-initialize.")
                // Reports `t_2.f`, the same value that `launchPurchase` treats as a successful
                // launch.
                listener.a(t_2.f)
            } else if (client.a == 1) {
                zzb.zzo("BillingClient", "Client is already in the process of connecting to billing service.")
                listener.a(t_2.c)
            } else if (client.a == 3) {
                zzb.zzo(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                listener.a(t_2.g)
            } else {
                // State 1 is set before binding, so a second call made meanwhile takes the
                // "already in the process of connecting" branch and does not bind again.
                client.a = 1
                val broadcastManager = client.d
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                val receiver = broadcastManager.b as v_2
                val receiverContext = broadcastManager.a as Context
                // `receiver.b` guards registration, so repeated connect attempts register the
                // receiver only once.
                if (!receiver.b) {
                    receiverContext.registerReceiver(receiver.c.b as v_2, filter)
                    receiver.b = true
                }
                zzb.zzn("BillingClient", "Starting in-app billing setup.")
                client.g = s_2(client, listener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                // `setPackage` limits resolution to the Play Store package. The resolved service's
                // package is checked again below before binding.
                intent.setPackage("com.android.vending")
                val services: List<ResolveInfo>? = client.e.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo: ServiceInfo? = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.b)
                            // `BIND_AUTO_CREATE` starts the service if needed. The outcome of a
                            // successful bind arrives later through `client.g`, not here.
                            if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                                zzb.zzn("BillingClient", "Service was bonded successfully.")
                            } else {
                                zzb.zzo("BillingClient", "Connection to Billing service is blocked.")
                                // Every failure path resets the state to 0. A later call then
                                // falls through to this binding branch again instead of the
                                // "already connecting" or "closed" branch.
                                client.a = 0
                                zzb.zzn("BillingClient", "Billing service unavailable on device.")
                                listener.a(t_2.b)
                            }
                        } else {
                            zzb.zzo("BillingClient", "The device doesn't have valid Play Store.")
                            client.a = 0
                            zzb.zzn("BillingClient", "Billing service unavailable on device.")
                            listener.a(t_2.b)
                        }
                    } else {
                        client.a = 0
                        zzb.zzn("BillingClient", "Billing service unavailable on device.")
                        listener.a(t_2.b)
                    }
                } else {
                    client.a = 0
                    zzb.zzn("BillingClient", "Billing service unavailable on device.")
                    listener.a(t_2.b)
                }
            }
        } else {
            continuation.resume(true)
        }
    }

    suspend fun queryProductDetails(
        productIds: ArrayList<String>
    ): FetchResult {
        // The Boolean result is ignored. The client state is checked again directly, so a failed
        // connect returns `ServiceDisconnected` without querying.
        connectIfNeeded()
        if (!billingClient.a()) {
            Logger.error("Error connect to Billing API", "BILLING")
            return FetchResult.Failure(ProductFetchError.ServiceDisconnected)
        }
        return suspendCoroutine<FetchResult> { continuation ->
            val productDetailsContinuation =
                ProductDetailsContinuation(continuation)
            val newList = ArrayList<k_2.b_2>()
            val subsProductsList = ArrayList<String>()
            for (pid in productIds) {
                // Empty ids are dropped. If every id is empty, `require` below throws
                // IllegalArgumentException out of this suspend call.
                if (!TextUtils.isEmpty(pid)) {
                    subsProductsList.add(pid)
                }
            }
            for (productId in subsProductsList) {
                val newProduct = k_2.b_2.a_2()
                // Every product is built as "subs", so the mixed-type check below never fails for
                // input from this method.
                newProduct.b = "subs"
                newProduct.a = productId
                requireNotNull(newProduct.a) { "Product id must be provided." }
                newList.add(
                    k_2.b_2(newProduct)
                )
            }
            val paramsBuilder = k_2.a_2()
            require(!newList.isEmpty()) { "Product list cannot be empty." }
            var hasSubs = false
            var hasInApp = false
            for (product in newList) {
                if (product.b == "inapp") {
                    hasInApp = true
                } else if (product.b == "subs") {
                    hasSubs = true
                }
            }
            require(!(hasSubs && hasInApp)) { "All products should be of the same product type." }
            paramsBuilder.a = zzu.zzk(newList)
            val queryParams = k_2(paramsBuilder)

            if (billingClient.a()) {
                if (!billingClient.o) {
                    zzb.zzo(
                        "BillingClient",
                        "Querying product details is not supported."
                    )
                    productDetailsContinuation.a(
                        t_2.l,
                        ArrayList<i_2>()
                    )
                } else {
                    // The query runs with a 30000 ms (30 s) timeout. The `y_2` callback receives
                    // the same continuation.
                    val queryProductDetailsTask = billingClient.c(
                        x_2(billingClient, queryParams, productDetailsContinuation),
                        30000L,
                        y_2(productDetailsContinuation, 0),
                        if (Looper.myLooper() == null) billingClient.c else Handler(
                            Looper.myLooper()!!
                        )
                    )
                    // A null task still resumes the caller: with `t_2.g` when the state is 0 or 3,
                    // otherwise with `t_2.e`. Without this branch the coroutine would never
                    // resume.
                    if(queryProductDetailsTask == null) productDetailsContinuation.a(
                        if(billingClient.a == 0 || billingClient.a == 3) t_2.g else t_2.e,
                        ArrayList<i_2>()
                    )
                }
            } else productDetailsContinuation.a(
                t_2.g,
                ArrayList<i_2>()
            )
        }
    }

    suspend fun launchPurchase(
        activity: Activity,
        productDetails: i_2,
        offer: IxviRixOffer,
        deviceId: String,
        familyId: String,
    ): IxviRixEvent {
        // Recorded before connecting, so `lastOffer` holds this offer even when the launch fails.
        lastOffer = offer
        connectIfNeeded()
        if (billingClient.a()) {
            val offerBuilder =
                com.android.billingclient.api.e_2.a_2.a_3()
            offerBuilder.a = productDetails
            if (productDetails.a() != null) {
                offerBuilder.b = productDetails.a().a
            }
            // `offerToken` from the offer is the value actually sent, whatever was copied from
            // `productDetails` just above.
            offerBuilder.b = offer.offerToken
            zzm.zzc(offerBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
            zzm.zzc(offerBuilder.b, "offerToken is required for constructing ProductDetailsParams.")
            val offers =
                listOf(com.android.billingclient.api.e_2.a_2(offerBuilder))
            // Both ids get a "_prod" suffix before encoding. For example, familyId "f1" is sent as
            // `Base64Util.encode("f1_prod")`.
            val obfuscatedAccountId = Base64Util.encode(familyId + "_prod")
            val obfuscatedProfileId = Base64Util.encode(deviceId + "_prod")

            // Builds the billing flow params
            val productParamsList = ArrayList(offers)
            val hasProducts = !productParamsList.isEmpty()
            require(hasProducts) { "Details of the products must be provided." }
            val firstParams = productParamsList[0]
            for (index in 0 until productParamsList.size) {
                val params = productParamsList[index]
                if (params == null) {
                    throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                }
                if (index != 0) {
                    val details = params.a
                    // Products typed "play_pass_subs" are exempt from the same-type rule. The
                    // package-name check below exempts them the same way.
                    if (details.d != firstParams.a.d && details.d != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
            }
            val packageName = firstParams.a.b.optString("packageName")
            for (params in productParamsList) {
                if (firstParams.a.d != "play_pass_subs" && params.a.d != "play_pass_subs"
                    && packageName != params.a.b.optString("packageName")
                ) {
                    throw IllegalArgumentException("All products must have the same package name.")
                }
            }
            val flowParams = com.android.billingclient.api.e_2()
            // True only when the first product carries a non-empty "packageName" in its JSON.
            flowParams.a = hasProducts && !productParamsList[0].a.b.optString("packageName").isEmpty()
            flowParams.b = obfuscatedAccountId
            flowParams.c = obfuscatedProfileId
            val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
            val hasExternalTransactionId = !TextUtils.isEmpty(null)
            if (hasOldPurchase && hasExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            val updateParams = com.android.billingclient.api.e_2.b_2()
            updateParams.a = null
            updateParams.b = 0
            flowParams.d = updateParams
            flowParams.f = ArrayList()
            flowParams.g = false
            flowParams.e = zzu.zzk(productParamsList)

            // Launches the billing flow
            val client = billingClient
            val result: f_2 = run launch@{
                if (!client.a()) {
                    return@launch t_2.g.also { client.b(it) }
                }
                val skuDetailsList = ArrayList<SkuDetails>()
                skuDetailsList.addAll(flowParams.f)
                val productParams: List<*> = flowParams.e
                val skuDetails = zzz.zza(skuDetailsList, null) as SkuDetails?
                val firstProductParams =
                    zzz.zza(productParams, null) as com.android.billingclient.api.e_2.a_2
                if (skuDetails != null) {
                    throw NullPointerException()
                }
                val firstDetails = firstProductParams.a
                val productId = firstDetails.c
                val productType = firstDetails.d
                if (productType == "subs" && !client.h) {
                    zzb.zzo("BillingClient", "Current client doesn't support subscriptions.")
                    t_2.i.also { client.b(it) }
                } else if (!(flowParams.b == null && flowParams.c == null && flowParams.d.b == 0 && !flowParams.a && !flowParams.g) && !client.j) {
                    zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.")
                    t_2.d.also { client.b(it) }
                } else if (skuDetailsList.size > 1 && !client.n) {
                    zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.")
                    t_2.j.also { client.b(it) }
                } else if (!productParams.isEmpty() && !client.o) {
                    zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                    t_2.l.also { client.b(it) }
                } else {
                    val handler = client.c
                    val future: Future<*>
                    if (client.j) {
                        val bundle = zzb.zzf(flowParams, client.k, client.p, client.q, client.b)
                        if (!skuDetailsList.isEmpty()) {
                            val skuDetailsTokens = ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            val iterator = skuDetailsList.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()
                                throw NullPointerException()
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (skuDetailsList.size > 1) {
                                val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                                val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                                if (1 < skuDetailsList.size) {
                                    skuDetailsList[1]
                                    throw NullPointerException()
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        } else {
                            val additionalSkus = ArrayList<String>(productParams.size - 1)
                            val additionalSkuTypes = ArrayList<String>(productParams.size - 1)
                            val skuDetailsTokens = ArrayList<String>()
                            val offerTokens = ArrayList<String>()
                            for (index in 0 until productParams.size) {
                                val params = productParams[index] as com.android.billingclient.api.e_2.a_2
                                val details = params.a
                                if (!details.f.isEmpty()) {
                                    skuDetailsTokens.add(details.f)
                                }
                                offerTokens.add(params.b)
                                if (index > 0) {
                                    additionalSkus.add((productParams[index] as com.android.billingclient.api.e_2.a_2).a.c)
                                    additionalSkuTypes.add((productParams[index] as com.android.billingclient.api.e_2.a_2).a.d)
                                }
                            }
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        }
                        // An offer-token list needs `client.l`. The product-details branch always
                        // adds that key, so without `l` every such launch returns `t_2.k`.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.l) {
                            return@launch t_2.k.also { client.b(it) }
                        }
                        if (skuDetails != null) {
                            throw NullPointerException()
                        }
                        val details = firstProductParams.a
                        val hasSkuPackageName: Boolean
                        if (!TextUtils.isEmpty(details.b.optString("packageName"))) {
                            bundle.putString("skuPackageName", details.b.optString("packageName"))
                            hasSkuPackageName = true
                        } else {
                            hasSkuPackageName = false
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null)
                        }
                        val activityIntent = activity.intent
                        if (activityIntent == null) {
                            zzb.zzo("BillingClient", "Activity's intent is null.")
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                            bundle.putString("proxyPackage", proxyPackage)
                            try {
                                bundle.putString(
                                    "proxyPackageVersion",
                                    client.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                )
                            } catch (exception: PackageManager.NameNotFoundException) {
                                bundle.putString("proxyPackageVersion", "package not found")
                            }
                        }
                        // Picks the request version by capability: 17 when `client.o` and product
                        // params exist, else 15 when `client.m` and a sku package name was set,
                        // else 9 when `client.k`, else 6.
                        val apiVersion = if (client.o && !productParams.isEmpty()) 17
                        else if (client.m && hasSkuPackageName) 15
                        else if (client.k) 9
                        else 6
                        // The task is given 5000 ms, and `future.get` below waits another 5000 ms.
                        // Timeout and cancellation both map to `t_2.h`. Any other exception maps
                        // to `t_2.g`.
                        future = client.c(l_2(client, apiVersion, productId, productType, flowParams, bundle), 5000L, null, handler)
                    } else {
                        future = client.c(m_2(client, productId, productType), 5000L, null, handler)
                    }
                    try {
                        val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = zzb.zzb(bundle, "BillingClient")
                        val debugMessage = zzb.zzk(bundle, "BillingClient")
                        // Any non-zero code is wrapped into a new `f_2` with the debug message and
                        // returned. No activity is started in that case.
                        if (responseCode != 0) {
                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                            val error = f_2()
                            error.a = responseCode
                            error.b = debugMessage
                            client.b(error)
                            return@launch error
                        }
                        val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                        proxyIntent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                        // Only opens the purchase screen. The purchase outcome is not known here,
                        // so the success path below yields `OfferSelected`, not a completed
                        // purchase.
                        activity.startActivity(proxyIntent)
                    } catch (exception: TimeoutException) {
                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", exception)
                        return@launch t_2.h.also { client.b(it) }
                    } catch (exception: CancellationException) {
                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", exception)
                        return@launch t_2.h.also { client.b(it) }
                    } catch (exception: Exception) {
                        zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", exception)
                        return@launch t_2.g.also { client.b(it) }
                    }
                    t_2.f
                }
            }

            Logger.info(
                "Launch purchase flow productId: " + productDetails.c + ", offerPeriod:" + offer.offerId + ", deviceId:" + deviceId + ", familyId:" + familyId + ", obfuscatedAccountId:" + obfuscatedAccountId + ", obfuscatedProfileId:" + obfuscatedProfileId,
                "BILLING"
            )
            val responseCode = result.a
            // Maps a non-zero code to `PurchaseFailed`, with the code as a string. The
            // no-connection path further down uses an empty code and a fixed message instead.
            return if (responseCode != 0) {
                Logger.warn(
                    "Error purchase product offerPeriod:" + offer.offerId + ", errorCode:" + responseCode + ", message:$" + result.b,
                    "BILLING"
                )
                IxviRixEvent.PurchaseFailed(
                    offer,
                    result.b,
                    result.a.toString()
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
            return IxviRixEvent.PurchaseFailed(
                offer,
                "No billing connection",
                ""
            )
        }
    }

    fun reportPurchaseResult(result: IxviRixEvent) {
        when (result) {
            is IxviRixEvent.OfferLoaded -> {
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Cancel, result.offer.period(),
                    mapOf(
                        "period" to result.offer.period(),
                        "productId" to result.offer.offerId
                    )
                )
            }
            is IxviRixEvent.PurchaseStarted -> {
                val params = mutableMapOf<String, Any?>(
                    "productId" to getProductId(result.purchase),
                    "orderId" to result.purchase.a(),
                    "currency" to result.offer.currency,
                    "price" to (if (result.offer.priceMicros > 0) result.offer.priceMicros / 1000000.0f else result.offer.priceMicros)
                )
                // "old_price" is added only for a positive old price, so offers without a previous
                // price log no such key.
                if (result.offer.oldPriceMicros > 0) {
                    params["old_price"] = result.offer.oldPriceMicros / 1000000.0f
                }
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Success, result.offer.period(),
                    params
                )
            }
            is IxviRixEvent.PurchaseFailed -> {
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Fail, "productId:" + result.offer.productDetails.c + ", code:" + result.code + ", message:" + "$" + result.couponCode,
                    mapOf(
                        "period" to result.offer.period(),
                        "productId" to result.offer.offerId
                    )
                )
            }
            is IxviRixEvent.OfferSelected -> {
                Logger.info(
                    "Success launch purchase flow productId:" + result.offer.productDetails.c,
                    "BILLING"
                )
            }
            is IxviRixEvent.PurchaseCompleted -> {
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Pending, getProductId(result.purchase),
                    mapOf(
                        "productId" to getProductId(result.purchase),
                        "orderId" to result.purchase.a(),
                        "state" to if (result.purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
                    )
                )
            }
            is IxviRixEvent.PurchaseRestored -> {
                analytics.logEvent(
                    EventType.SubscriptionEvent, TrackedEvent.Unspecified, getProductId(result.purchase),
                    mapOf(
                        "productId" to getProductId(result.purchase),
                        "orderId" to result.purchase.a(),
                        "state" to if (result.purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
                    )
                )
            }
            else -> {}
        }
    }

    companion object {
        fun getProductId(purchase: Purchase): String {
            // Throws JSONException if `purchase.a` is not valid JSON. A missing "productId" key
            // yields an empty string.
            val jsonObject = JSONObject(purchase.a)
            return jsonObject.optString("productId")
        }
    }
}
