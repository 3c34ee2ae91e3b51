/*
 * Declares one Retrofit endpoint that posts a support request and returns the raw Response.
 */
package com.evnevo.familykeeper.parent.data.remote

import com.evnevo.familykeeper.parent.data.requests.SupportRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SupportApiService {
    @POST("parent/contact-support")
    suspend fun contactSupportTeam(@Body body: SupportRequest): Response<DoneResponse>
}
