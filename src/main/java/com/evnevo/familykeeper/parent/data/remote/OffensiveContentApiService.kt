/*
 * Declares Retrofit endpoints for a child's offensive-word list: reading it, adding and deleting
 * words, fetching detections for a number of days back, and changing the notify status. Each call
 * is a suspend function that returns the raw Response and names the child by the id in its path.
 */
package com.evnevo.familykeeper.parent.data.remote

import app.filter.DetectionsResponse
import app.filter.OffensiveWordsResponse
import app.request.AddOffensiveWordRequest
import app.request.DeleteOffensiveWordRequest
import app.request.UpdateNotifyStatus
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OffensiveContentApiService {

    @GET("parent/child/{childId}/offensive-words")
    suspend fun getOffensiveWords(@Path("childId") childId: String): Response<OffensiveWordsResponse>

    @POST("parent/child/{childId}/offensive-words")
    suspend fun addOffensiveWords(@Path("childId") childId: String, @Body body: AddOffensiveWordRequest): Response<OffensiveWordsResponse>

    @HTTP(method = "DELETE", path = "parent/child/{childId}/offensive-words", hasBody = true)
    suspend fun deleteOffensiveWords(@Path("childId") childId: String, @Body data: DeleteOffensiveWordRequest): Response<DoneResponse>

    @GET("parent/child/{childId}/offensive-words/detections")
    suspend fun getOffensiveWordDetections(@Path("childId") childId: String, @Query("days_back") daysBack: Int ): Response<DetectionsResponse>

    @POST("parent/child/{childId}/offensive-words/update-notify")
    suspend fun updateNotifyStatus(@Path("childId") childId: String, @Body request: UpdateNotifyStatus): Response<DoneResponse>
}
