/*
 * Declares Retrofit endpoints for a child's saved places: a PUT that adds or updates one, listing
 * them, movement history by days back, and deleting a place.
 */
package com.evnevo.familykeeper.parent.data.remote

import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.parent.data.requests.AddPlaceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaceApiService {
    @PUT("parent/child/{id}/place")
    suspend fun addOrUpdatePlace(
        @Path("id") id: String,
        @Body body: AddPlaceRequest
    ): Response<PlacesResponse>

    @GET("parent/child/{id}/place")
    suspend fun places(@Path("id") id: String): Response<PlacesResponse>

    /**
     * A null days omits days_back from the query.
     */
    @GET("parent/child/{id}/place/movement")
    suspend fun locationHistory(
        @Path("id") id: String,
        @Query("days_back") days: Int?
    ): Response<PlacesResponse>

    /**
     * The id here belongs to the place itself, since this path has no child segment.
     */
    @DELETE("parent/place/{id}")
    suspend fun deletePlace(@Path("id") id: String): Response<PlacesResponse>
}
