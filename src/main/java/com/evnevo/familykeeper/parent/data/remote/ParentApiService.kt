/*
 * Declares the core Retrofit endpoints for a parent account: login and sign-up, app settings,
 * keep-alive, token refresh, account and child deletion, push token registration, master key
 * backup and hashes, user status, marketing consent, articles and a child's public key. Every
 * method except refreshToken is a suspend call returning a Response, which callers must check for
 * success. refreshToken instead returns a Call, which the caller runs with execute or enqueue
 * rather than awaiting. registerFCMToken types its body as Any, so its content is not mapped to a
 * class.
 */
package com.evnevo.familykeeper.parent.data.remote

import com.evnevo.familykeeper.data.request.RegisterFCMTokenData
import com.evnevo.familykeeper.data.responses.KeepAliveResponse
import com.evnevo.familykeeper.parent.data.requests.ApproveMarketingConsentBody
import com.evnevo.familykeeper.parent.data.requests.LoginBody
import com.evnevo.familykeeper.parent.data.requests.MasterKeyBackupBody
import com.evnevo.familykeeper.parent.data.requests.MasterKeyBody
import com.evnevo.familykeeper.parent.data.requests.MasterKeyHashBody
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.requests.UserStateRequestData
import com.evnevo.familykeeper.parent.data.responses.ArticlesResponse
import com.evnevo.familykeeper.parent.data.responses.ChildKeyResponse
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.EncryptedMasterKeyWithHashResponse
import com.evnevo.familykeeper.parent.data.responses.LoginResponse
import com.evnevo.familykeeper.parent.data.responses.MasterHashResponse
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import com.evnevo.familykeeper.parent.data.responses.SignupResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

//basic parent apis
interface ParentApiService {
    @POST("parent/login")
    suspend fun login(@Body body: LoginBody): Response<LoginResponse>

    @POST("parent/sign-up")
    suspend fun register(@Body body: SignupBody): Response<SignupResponse>

    /**
     * A null setting leaves the query parameter out. Unlike most calls here, this path has no
     * parent prefix.
     */
    @GET("app_settings")
    suspend fun getSettings(@Query("setting") type: String?): Response<SettingsResponse>

    /**
     * This is a POST with no body, so the path alone carries the keep-alive.
     */
    @POST("parent/keep-alive")
    suspend fun keepAlive(): Response<KeepAliveResponse>

    //used to refresh token, not a suspend function.
    @POST("auth/refresh-token")
    fun refreshToken(@Body request: HashMap<String,String>): Call<LoginResponse>?

    // delete account
    @DELETE("parent/family")
    suspend fun deleteAccount(): Response<DoneResponse>

    // delete child profile
    @DELETE("parent/child/{childId}")
    suspend fun deleteChildProfile(@Path("childId") id: String): Response<DoneResponse>

    //save fcm token
    @POST("parent/device/token")
    suspend fun registerFCMToken(@Body body: RegisterFCMTokenData): Response<Any>

    //get encrypted master key backup from server
    @GET("parent/keys/master/backup")
    suspend fun getEncryptedMasterKey(): Response<EncryptedMasterKeyWithHashResponse>

    //backup master key to server
    @POST("parent/keys/master/backup")
    suspend fun backupEncryptedMasterKey(@Body body: MasterKeyBackupBody): Response<DoneResponse>

    //update master key hash on backend.
    @POST("parent/keys/master")
    suspend fun updateMasterKeyHash(@Body body: MasterKeyHashBody): Response<MasterHashResponse>

    //update master key for a child.
    @POST("parent/child/{childId}/keys/master")
    suspend fun updateMasterKey(
        @Path("childId") childId: String, @Body body: MasterKeyBody
    ): Response<DoneResponse>

    //save user state to backend.
    @PUT("parent/user-status")
    suspend fun updateUserState(@Body body: UserStateRequestData): Response<DoneResponse>

    /**
     * The consent details travel in the body, and only a DoneResponse comes back.
     */
    @POST("parent/approved-market-consent")
    suspend fun approvedMarketConsent(@Body body: ApproveMarketingConsentBody): Response<DoneResponse>

    /**
     * Like app_settings, this articles path sits outside the parent prefix, and the call takes no
     * parameters.
     */
    @GET("articles")
    suspend fun getArticles(): Response<ArticlesResponse>

    /**
     * This reads the child's public key, while updateMasterKey posts to that child's keys/master
     * path.
     */
    @GET("parent/child/{childId}/keys/public")
    suspend fun getChildKey(@Path("childId") childId: String): Response<ChildKeyResponse>
}
