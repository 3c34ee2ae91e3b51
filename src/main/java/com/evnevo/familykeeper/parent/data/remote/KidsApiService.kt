/*
 * Declares Retrofit endpoints for a parent and the children linked to it, covering permissions,
 * pairing codes, profile photos, user info, activities and subscription state. Each method is a
 * suspend call that returns the raw Retrofit Response. A non-2xx status therefore does not throw,
 * and callers must check isSuccessful and the error body themselves. Paths are relative and
 * resolve against the base URL of the Retrofit instance that builds the interface.
 */
package com.evnevo.familykeeper.parent.data.remote

import app.request.UpdatePartnerRequest
import com.evnevo.familykeeper.parent.data.requests.AddKidRequest
import com.evnevo.familykeeper.parent.data.requests.MessageIDBody
import com.evnevo.familykeeper.parent.data.requests.UserInfoRequest
import com.evnevo.familykeeper.parent.data.responses.ActivitiesResponse
import com.evnevo.familykeeper.parent.data.responses.AddKidResponse
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.KidUserInfoResponse
import com.evnevo.familykeeper.parent.data.responses.PairCodeResponse
import com.evnevo.familykeeper.parent.data.responses.SubscriptionState
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse
import app.filter.PermissionItem
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

//parent api with kid id in their api.
interface KidsApiService {
    @GET("parent/child/{childId}/permissions")
    suspend fun permissions(@Path("childId") childId: String): Response<List<PermissionItem>>

    @POST
    suspend fun addOrUpdateKid(
        @Url endpoint: String, @Body body: AddKidRequest?
    ): Response<AddKidResponse>

    @GET("parent/child/{childId}/sso/pair-code")
    suspend fun generatePairCode(@Path("childId") id: String): Response<PairCodeResponse>

    /**
     * A null type leaves the type query parameter out of the URL.
     */
    @GET("parent/user-info")
    suspend fun getUserInfo(@Query("type") type: Int?): Response<UserInfoResponse>

    @POST("parent/user-info")
    suspend fun updateUserInfo(@Body userInfoRequest: UserInfoRequest): Response<DoneResponse>

    /**
     * This call is sent as multipart form data, and Retrofit skips null parts, so a caller can
     * send only the named avatar_img part or only the image part. The image part has no name in
     * its annotation because a MultipartBody.Part carries its own.
     */
    @Multipart
    @PATCH("parent/photos/child/{childId}/profile")
    suspend fun setChildProfilePhoto(
        @Part("avatar_img") nullKidPart: RequestBody?,
        @Part image: MultipartBody.Part?,
        @Path("childId") childId: String?
    ): Response<AddKidResponse>

    @GET("parent/child/{childId}/user-info")
    suspend fun getKidUserInfo(@Path("childId") kidId: String): Response<KidUserInfoResponse>

    @POST("parent/child/{childId}/pairing_completed")
    suspend fun ackChildReachedAllDone(
        @Path("childId") id: String,
        @Body body: MessageIDBody?
    ): Response<DoneResponse>

    @POST("parent/update-partner")
    suspend fun updatePartner(@Body request: UpdatePartnerRequest): Response<DoneResponse>

    @GET("parent/activities")
    suspend fun getActivities(): Response<ActivitiesResponse>

    @POST("parent/activities/{activityId}/seen")
    suspend fun markActivitySeen(@Path("activityId") activityId: String): Response<ActivitiesResponse>

    /**
     * A null messageId drops the message_id query parameter.
     */
    @GET("parent/subscription")
    suspend fun getSubscriptions(@Query("message_id")messageId: String?): Response<SubscriptionState>
}
