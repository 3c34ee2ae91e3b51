/*
 * Declares Retrofit endpoints for a child's web protection: activities and analytics, creating and
 * reading a DNS profile, and blocking or deleting websites and categories. Each suspend call
 * returns the raw Response for callers to check.
 */
package com.evnevo.familykeeper.parent.data.remote

import app.webdata.WebAnalyticsResponse
import app.filter.WebProtectionResponse
import com.evnevo.familykeeper.data.responses.DeleteDenyWebSite
import com.evnevo.familykeeper.data.responses.UpdateWebCategoryRequest
import com.evnevo.familykeeper.data.responses.UpdateWebCategoryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

//web protection api
interface WebProtectionApiService {
    /**
     * The body is typed Any, so no class mapping applies and callers must cast the parsed result.
     * A null days omits days_back.
     */
    @GET("parent/child/{childId}/web-protection/activities")
    suspend fun getWebActivities(
        @Path("childId") childId: String,
        @Query("days_back") days: Int?
    ): Response<Any>

    @GET("parent/child/{childId}/web-protection/profiles/analytics")
    suspend fun getWebActivitiesAnalytics(@Path("childId") childId: String): Response<WebAnalyticsResponse>

    /**
     * A POST with no body creates the profile, and getDNSProfile reads the same path with GET.
     */
    @POST("parent/child/{childId}/web-protection/profiles")
    suspend fun createDNSProfile(@Path("childId") childId: String): Response<WebProtectionResponse>

    @GET("parent/child/{childId}/web-protection/profiles")
    suspend fun getDNSProfile(@Path("childId") childId: String): Response<WebProtectionResponse>

    /**
     * Deletion is a POST to a delete sub-path rather than an HTTP DELETE. As in blockWebsite, the
     * request and response share the DeleteDenyWebSite type.
     */
    @POST("parent/child/{childId}/web-protection/profiles/websites/delete")
    suspend fun deleteWebsite(
        @Path("childId") childId: String,
        @Body deleteRequest: DeleteDenyWebSite
    ): Response<DeleteDenyWebSite>

    @POST("parent/child/{childId}/web-protection/profiles/websites/block")
    suspend fun blockWebsite(
        @Path("childId") childId: String,
        @Body blockSiteRequest: DeleteDenyWebSite
    ): Response<DeleteDenyWebSite>

    @POST("parent/child/{childId}/web-protection/profiles/categories/block")
    suspend fun updateCategoryStatus(
        @Path("childId") childId: String,
        @Body data: UpdateWebCategoryRequest
    ): Response<UpdateWebCategoryResponse>
}
