/*
 * Wraps four web-protection requests. Each method gets the WebProtectionApiService from the
 * injected ApiManager and runs the request through safeApiCall, so callers receive an ApiResult
 * and never handle the raw call. The methods share no state beyond apiManager and need no call
 * order.
 */
package app.parent.repos

import app.base.BaseRepository
import app.core.SharedPreferencesStore
import app.filter.ApiResult
import app.remoteconfig.ApiManager
import app.webdata.WebAnalyticsResponse
import com.evnevo.familykeeper.data.responses.DeleteDenyWebSite
import com.evnevo.familykeeper.data.responses.UpdateWebCategoryRequest
import com.evnevo.familykeeper.data.responses.UpdateWebCategoryResponse
import com.evnevo.familykeeper.parent.data.remote.WebProtectionApiService
import javax.inject.Inject

/**
 * apiManager is a public val, so code holding this repository can reach the same ApiManager it
 * uses.
 */
class WebProtectionRepository @Inject constructor(
    val apiManager: ApiManager,
    prefs: SharedPreferencesStore
) : BaseRepository() {

    // The request runs inside the api manager's wrapper, which returns the outcome as an ApiResult.
    suspend fun blockWebsite(auth_token:String, denyRequest: DeleteDenyWebSite): ApiResult<DeleteDenyWebSite> {
        return apiManager.safeApiCall { apiManager.getService(
            WebProtectionApiService::class.java).blockWebsite(auth_token,denyRequest) }
    }

    /**
     * As in blockWebsite, the request runs inside safeApiCall, so an exception
     * thrown by the call itself is wrapped as well.
     */
    suspend fun deleteWebsite(auth_token:String, denyRequest: DeleteDenyWebSite): ApiResult<DeleteDenyWebSite> {
        return apiManager.safeApiCall { apiManager.getService(
            WebProtectionApiService::class.java).deleteWebsite(auth_token, denyRequest) }
    }

    /**
     * Only the auth token is sent, and the analytics come back wrapped in ApiResult.
     */
    suspend fun getWebActivitiesAnalytics(authToken: String): ApiResult<WebAnalyticsResponse> {
        return apiManager.safeApiCall { apiManager.getService(
            WebProtectionApiService::class.java).getWebActivitiesAnalytics(authToken) }
    }

    /**
     * The request object is passed to the service unchanged, and its UpdateWebCategoryResponse
     * returns inside the ApiResult.
     */
    suspend fun updateCategoryStatus(authToken: String, updateWebCategoryRequest: UpdateWebCategoryRequest): ApiResult<UpdateWebCategoryResponse> {
        return apiManager.safeApiCall { apiManager.getService(
            WebProtectionApiService::class.java).updateCategoryStatus(authToken,updateWebCategoryRequest) }
    }
}
