package app.parent.repos

import android.text.TextUtils
import app.base.BaseSessionRepository
import app.core.SharedPreferencesStore
import app.remoteconfig.ApiManager
import app.filter.ApiResult
import app.log.Logger2
import com.evnevo.familykeeper.data.request.RegisterFCMTokenData
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FCMRegistrationRepository(
    private val apiManager: ApiManager,
    parentSessionManager: ParentSessionManager,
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
