/*
 * Keeps the subscription state cached in UserStateManager in step with the server. Each fetch path
 * asks KidsApiService for subscriptions, wraps the reply with safeApiCall, and on success writes
 * the body into UserStateManager. The two update entry points check connectivity first and log and
 * return when offline. Partner updates only pass the call through and leave the cached state
 * alone.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.AppStorage
import app.di.UserStateManager
import app.filter.ApiResult
import app.logging.Logger2
import app.remoteconfig.ApiManager
import app.request.UpdatePartnerRequest
import com.evnevo.familykeeper.parent.data.remote.KidsApiService
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.SubscriptionState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRepository @Inject constructor(
    private val apiManager: ApiManager,
    private val userStateManager: UserStateManager,
    private val connectionChecker: AppStorage
) :
    BaseRepository() {

    /**
     * Sends the purchase token to the server and stores a successful body as is, without the
     * validity check that getUserSubscription applies.
     */
    suspend fun acknowledgeAndUpdateUserSubscription(purchaseToken: String?) {
        if (!connectionChecker.isConnected()) {
            Logger2.logw("Error update subscription, connection problem", "BILLING")
            return
        }
        val responseData = withContext(Dispatchers.IO) {
            apiManager.getApiService(KidsApiService::class.java)
                .getSubscriptions(purchaseToken)
        }
        val response = apiManager.safeApiCall {
            responseData
        }
        // On failure only a warning is logged, so the previously stored state stays unchanged.
        if (response is ApiResult.SuccessResult) {
            Logger2.log("Check subscription state result:${response.body}", "BILLING")
            userStateManager.setSubscriptionState(response.body)
        } else {
            Logger2.logw("Error update subscription state reason:$responseData", "BILLING")
        }
    }

    /**
     * Queries with a null token; on success it stores the state only if isSubscriptionValid
     * accepts it and otherwise clears it to null. The ApiResult is returned either way so callers
     * can react to failures.
     */
    suspend fun getUserSubscription(): ApiResult<SubscriptionState> {
        val responseData = apiManager.getApiService(KidsApiService::class.java)
            .getSubscriptions(null)

        val response = apiManager.safeApiCall {
            responseData
        }
        if (response is ApiResult.SuccessResult) {
            Logger2.log("Update subscription state cache:${response.body}", "BILLING")
            val subscriptionState = response.body
            userStateManager.setSubscriptionState(
                if (UserStateManager.isSubscriptionValid(subscriptionState))
                    subscriptionState
                else null
            )
        }
        return response
    }

    suspend fun updateUserSubscription() {
        if (!connectionChecker.isConnected()) {
            Logger2.logw("Error update subscription, connection problem", "BILLING")
            return
        }
        // Runs the query on the IO dispatcher; getUserSubscription already updates the cache, so
        // this method only has to log non-success results.
        val response = withContext(Dispatchers.IO) {
            getUserSubscription()
        }
        if (response !is ApiResult.SuccessResult) {
            Logger2.logw("Error update subscription state reason:$response", "BILLING")
        }
    }

    /**
     * Builds UpdatePartnerRequest with partner first and orderId second, and returns the wrapped
     * result.
     */
    suspend fun updatePartnerSubscription(orderId: String, partner: String): ApiResult<DoneResponse> {
        val apiResult = apiManager.getApiService(KidsApiService::class.java)
            .updatePartner(UpdatePartnerRequest(partner, orderId))
        return apiManager.safeApiCall {
            apiResult
        }
    }

}
