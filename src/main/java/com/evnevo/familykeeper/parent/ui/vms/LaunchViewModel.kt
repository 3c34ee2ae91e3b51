/*
 * Decides how the app starts from a launch intent. launchApp runs LaunchAppCoroutine with this
 * view model inside a coroutineScope. resolveIntent takes a deeplink from the IterableDeepLink
 * extra or Firebase Dynamic Links, saves partnership order data and coupon codes in preferences,
 * and returns a protected or unprotected deeplink state. The state depends on whether a user is
 * logged in and a key exists. updateProviderRequest reads the order id and provider from
 * preferences, so they must have been stored by resolveIntent or an earlier launch.
 */
package com.evnevo.familykeeper.parent.ui.vms

import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri
import app.filter.ApiResult
import auth.AuthManager
import app.common.StateViewModel
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.extensions.isNotNullOrEmpty
import app.extensions.retryForException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.logging.Logger2
import app.di.DeeplinkHandler
import app.di.ParentSessionViewModel
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.KeyRepository
import app.parent.repos.SubscriptionRepository
import app.parent.repos.TokenRepository
import app.core.SharedPreferencesStore

class LaunchViewModel @Inject constructor(
    val profileRepository: SubscriptionRepository,
    val deeplinkParser: GeneralConfigRepository,
    val sessionManager: ParentSessionViewModel,
    tokenRepository: TokenRepository,
    val appConfig: KeyRepository,
    private val prefs: SharedPreferencesStore
) : StateViewModel<LaunchViewModel.LaunchState>() {

    /**
     * The injected TokenRepository serves as the AuthManager used for the login check in
     * isDeeplinkReady.
     */
    val authManager: AuthManager = tokenRepository

    /**
     * Runs the launch checks of [LaunchAppCoroutine] for [intent]; the result arrives in state.
     */
    suspend fun launchApp(intent: Intent) = coroutineScope(LaunchAppCoroutine(this, intent))

    sealed class LaunchState {
        object Idle : LaunchState()

        object Pending : LaunchState()

        object Checking : LaunchState()

        data class MaintenanceInProgress(
            val showUpgrade: Boolean
        ) : LaunchState()

        data class ProtectedDeeplinkAction(val deeplink: Uri) : LaunchState()

        object Empty : LaunchState()

        data class UnProtectedDeeplinkAction(val deeplink: Uri) : LaunchState()

        object Done : LaunchState()
    }

    /**
     * A protected action needs both a logged-in user and a non-empty key. If either is missing,
     * the deeplink is treated as unprotected.
     */
    fun isDeeplinkReady() = authManager.isLoggedIn() && appConfig.getKey().isNotEmpty()

    suspend fun resolveIntent(intent: Intent): LaunchState? {
        // 1. Iterable (no network)
        val iterableUri = intent.extras?.getString("IterableDeepLink")?.toUri()

        // 2. Try firebase (async but NO timeout)
        val firebaseUri: Uri? = suspendCoroutine { continuation ->
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener { linkData ->
                    continuation.resume(linkData?.link)
                }
                .addOnFailureListener {
                    // A failed lookup resumes with null instead of throwing, so the Iterable link
                    // or a null result decides the outcome.
                    continuation.resume(null)
                }
        }
        // When both sources give a link, the Iterable one wins.
        var deeplinkUri = iterableUri ?: firebaseUri

        Logger2.debug("Deeplink: $deeplinkUri", "DEEP_LINK")

        // still nothing
        if (deeplinkUri == null) return null

        if (DeeplinkHandler.getDeeplinkType(deeplinkUri) == "partnership") {
            // Query parameters are copied into a Bundle. A missing order_id or provider becomes an
            // empty string.
            val params = DeeplinkHandler.queryParamsToBundle(deeplinkUri)
            val id = params.getString("order_id") ?: ""
            val provider = params.getString("provider") ?: ""
            // With an order id, the id and the provider (possibly empty) are saved. The
            // subscription update is sent now only if isDeeplinkReady; otherwise the values wait
            // in preferences.
            if (id.isNotNullOrEmpty()) {
                // store order_id for update later
                prefs.putString("order_id", id)
                prefs.putString("provider", provider)

                if (isDeeplinkReady()) {
                    updateProviderRequest(deeplinkUri)
                }
            } else {
                Logger2.error("Error handle partnership, missing params. deeplink:$deeplinkUri", "DEEP_LINK")
            }
        }

        // handle coupon deeplink
        deeplinkUri?.getQueryParameter("coupon")?.let {
            prefs.putString("InstallCouponCode", it)
        }

        // check Is deeplink ready
        return if (!isDeeplinkReady()) {
            // A user who is not logged in, or has no key, gets the unprotected action.
            LaunchState.UnProtectedDeeplinkAction(deeplinkUri)
        } else {
            LaunchState.ProtectedDeeplinkAction(deeplinkUri)
        }
    }

    suspend fun updateProviderRequest(deeplink: Uri) {
        val orderId = prefs.getString("order_id")
        val provider = prefs.getString("provider")
        // only update when the stored order belongs to this deeplink
        if (!deeplink.toString().contains(orderId, ignoreCase = false)) return
        // The update runs on the IO dispatcher inside retryForException. Any result other than
        // SuccessResult is logged as Failed.
        val result = withContext(Dispatchers.IO) {
            retryForException {
                profileRepository.updatePartnerSubscription(orderId, provider)
            }
        }
        val resultMsg =
            if (result is ApiResult.SuccessResult) {
                "Success"
            } else {
                "Failed"
            }
        Logger2.debug(
            "Update user's profile with deeplink:${deeplink} is $resultMsg",
            "DEEP_LINK"
        )
    }
}
