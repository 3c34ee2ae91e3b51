package com.evnevo.familykeeper.parent.data.remote

import app.request.CouponCheckRequest
import com.evnevo.familykeeper.parent.data.requests.CouponConfigRequest
import com.evnevo.familykeeper.parent.data.responses.CouponCheckResponse
import com.evnevo.familykeeper.parent.data.responses.CouponConfigResponse
import com.evnevo.familykeeper.parent.data.responses.UserStatusConfig
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Paths have no leading slash, so they resolve under the base URL's own path, and a leading slash
 * would drop that path. Each call returns a Response, so an HTTP error comes back as a value, not
 * an exception.
 */
interface ConfigApiService {
    //helps in checking coupon is valid or not.
    @POST("parent/coupon-check")
    suspend fun couponCheck(@Body body: CouponCheckRequest): Response<CouponCheckResponse>

    //get coupon config from backend.
    @POST("parent/coupon-banner-conf")
    suspend fun getCouponConfig(@Body body: CouponConfigRequest): Response<CouponConfigResponse>

    //api to get user status config.
    @GET("parent/user-status-config")
    suspend fun getUserStatusConfig(): Response<UserStatusConfig>
}
