/*
 * Declares Retrofit endpoints for a child's screen time: usage over a number of days back, general
 * limits, schedules, and per-app time limit, alert and block actions. Each is a suspend call that
 * returns the raw Response. The save calls use PUT and return the saved object in the same type
 * they send.
 */
package com.evnevo.familykeeper.parent.data.remote

import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.parent.data.requests.AppActionsRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.ScreenTimeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

//all api calls related to screen-time.
interface ScreenTimeApiService {

    /**
     * A null daysBack leaves days_back out of the query.
     */
    @GET("parent/child/{childId}/screen-time")
    suspend fun getScreenTime(
        @Path("childId") childId: String,
        @Query("days_back") daysBack: Int?
    ): Response<ScreenTimeResponse>

    @PUT("parent/child/{childId}/screen-time")
    suspend fun saveGeneralScreenTime(
        @Path("childId") childId: String,
        @Body data: GeneralScreenTimeRequestResponse
    ): Response<GeneralScreenTimeRequestResponse>

    @GET("parent/child/{childId}/screen-time/general")
    suspend fun getGeneralScreenTime(@Path("childId") childId: String ): Response<GeneralScreenTimeRequestResponse>

    @PUT("parent/child/{childId}/screen-time/schedules")
    suspend fun saveSchedule(
        @Path("childId") childId: String,
        @Body scheduleRequestResponse: ScheduleRequestResponse
    ): Response<ScheduleRequestResponse>

    /**
     * The server's top-level JSON array is mapped to an ArrayList of the same type that
     * saveSchedule sends.
     */
    @GET("parent/child/{childId}/screen-time/schedules")
    suspend fun getSchedule(@Path("childId") childId: String): Response<ArrayList<ScheduleRequestResponse>>

    /**
     * Both ids are path segments, and scheduleId selects one schedule under the given child.
     */
    @DELETE("parent/child/{childId}/screen-time/schedules/{scheduleId}")
    suspend fun deleteSchedule(
        @Path("childId") childId: String,
        @Path("scheduleId") scheduleId: String
    ): Response<DoneResponse>

    /**
     * The appId path segment is filled from the appPackage argument, and the same path pattern is
     * shared by the alert and block calls below.
     */
    @POST("parent/child/{childId}/app/{appId}/daily-time-limit")
    suspend fun setTimeLimitOnApp(
        @Path("childId") childId: String,
        @Path("appId") appPackage: String,
        @Body body: AppActionsRequest
    ): Response<DoneResponse>

    @POST("parent/child/{childId}/app/{appId}/alert")
    suspend fun setAlertOnApp(
        @Path("childId") childId: String,
        @Path("appId") appPackage: String,
        @Body body: AppActionsRequest
    ): Response<DoneResponse>

    /**
     * Block and unblock share one endpoint, so the direction must come from the body. The same
     * AppActionsRequest type also serves the limit and alert calls, which differ only by path.
     */
    @POST("parent/child/{childId}/app/{appId}/block")
    suspend fun blockOrUnblockApp(
        @Path("childId") childId: String,
        @Path("appId") appPackage: String,
        @Body body: AppActionsRequest
    ): Response<DoneResponse>
}
