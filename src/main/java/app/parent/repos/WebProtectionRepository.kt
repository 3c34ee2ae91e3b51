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
 * Thin wrapper over WebProtectionApiService; each method gets the service from apiManager on every
 * call and returns the outcome as an ApiResult.
 */
class WebProtectionRepository @Inject constructor(
    val apiManager: ApiManager,
    prefs: SharedPreferencesStore
) : BaseRepository() {

    // The request runs first; the finished response is then wrapped by the api manager.
    suspend fun blockWebsite(auth_token:String, denyRequest: DeleteDenyWebSite): ApiResult<DeleteDenyWebSite> {
        val response = apiManager.getService(
            WebProtectionApiService::class.java).blockWebsite(auth_token,denyRequest)
        return apiManager.safeApiCall { response }
    }

    /**
     * As in blockWebsite, the request completes before safeApiCall receives it, so an exception
     * thrown by the call itself leaves this method before any wrapping.
     */
    suspend fun deleteWebsite(auth_token:String, denyRequest: DeleteDenyWebSite): ApiResult<DeleteDenyWebSite> {
        val response = apiManager.getService(
            WebProtectionApiService::class.java).deleteWebsite(auth_token, denyRequest)
        return apiManager.safeApiCall { response }
    }

    suspend fun getWebActivitiesAnalytics(authToken: String): ApiResult<WebAnalyticsResponse> {
        val response = apiManager.getService(
            WebProtectionApiService::class.java).getWebActivitiesAnalytics(authToken)
        return apiManager.safeApiCall { response }
    }

    suspend fun updateCategoryStatus(authToken: String, updateWebCategoryRequest: UpdateWebCategoryRequest): ApiResult<UpdateWebCategoryResponse> {
        val response = apiManager.getService(
            WebProtectionApiService::class.java).updateCategoryStatus(authToken,updateWebCategoryRequest)
        return apiManager.safeApiCall { response }
    }
}
