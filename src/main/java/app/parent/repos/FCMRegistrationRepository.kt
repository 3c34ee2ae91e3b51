package app.parent.repos

import android.text.TextUtils
import app.base.BaseSessionRepository
import app.core.SharedPreferencesStore
import app.di.ParentSessionViewModel
import app.remoteconfig.ApiManager
import app.filter.ApiResult
import app.logging.Logger2
import com.evnevo.familykeeper.data.request.RegisterFCMTokenData
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class FcmRegistrationRepository(
    private val apiManager: ApiManager,
    parentSessionManager: ParentSessionViewModel,
    prefs: SharedPreferencesStore
) : BaseSessionRepository(parentSessionManager, prefs) {
    /**
     * A blank stored token stops here without sending a request, and "FCMTokenSynced" is left as
     * it was.
     */
    override suspend fun sendFCMTokenToServer() {
        val token = prefs.getString("FCMToken")
        if (TextUtils.isEmpty(token)) {
            Logger2.error("Failed update FCM token is empty", "FCM_TOKEN")
            return
        }
        val data =
            RegisterFCMTokenData(token, prefs.getString("DeviceId"))
        // The request has already finished when this block returns; safeCall below only turns the
        // response into an ApiResult.
        val response = withContext(Dispatchers.IO) {
            val apiService = apiManager.getService(ParentApiService::class.java)
            apiService.registerFCMToken(data)
        }

        // checking if token is sent
        val baseApiState = apiManager.safeCall { response }
        if (baseApiState is ApiResult.SuccessResult) {
            Logger2.info("FCM Token is sent", "FCM_TOKEN")

            // remember that the token has been synced with the server
            prefs.putBoolean("FCMTokenSynced", true)
        } else {
            Logger2.error("Failed update FCM Token, server error", "FCM_TOKEN")
        }
    }
}

/**
 * Sends the device's FCM token when it has not reached the server yet. A token that differs from
 * the stored one is stored first and marked as not synced.
 */
suspend fun fcmTokenSync(fcmTokenRepository: FcmRegistrationRepository) {
    val prefs = fcmTokenRepository.prefs
    val token = FirebaseMessaging.getInstance().token.await()
    if (token != prefs.getString("FCMToken")) {
        prefs.putString("FCMToken", token)
        prefs.putBoolean("FCMTokenSynced", false)
    }
    if (!prefs.getBoolean("FCMTokenSynced", false)) {
        fcmTokenRepository.sendFCMTokenToServer()
    }
}
