/*
 * Exposes place changes and location history as flows. Each method looks up PlaceApiService
 * through apiManager, makes one request and emits the single ApiResult that apiManager.safeApiCall
 * gives for the reply. Because each flow is built with the flow builder, no request is sent until
 * a collector starts it. Every new collection sends the request again.
 */
package app.parent.repos

import app.remoteconfig.ApiManager
import app.base.BaseRepository
import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.parent.data.remote.PlaceApiService
import com.evnevo.familykeeper.parent.data.requests.AddPlaceRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class PlaceRepository @Inject constructor(
    val apiManager: ApiManager
) : BaseRepository() {

    fun addOrUpdatePlace(
        deviceId: String,
        body: AddPlaceRequest
    ): Flow<ApiResult<PlacesResponse>> = flow {
        val service = apiManager.getService(PlaceApiService::class.java)
        val response = service.addOrUpdatePlace(deviceId, body)
        val result = apiManager.safeApiCall { response }
        emit(result)
    }

    /**
     * Deletion is keyed by the place id alone, unlike the other two calls, which take a device id.
     */
    fun deletePlace(
        placeId: String
    ): Flow<ApiResult<PlacesResponse>> = flow {
        val service = apiManager.getService(PlaceApiService::class.java)
        val response = service.deletePlace(placeId)
        val result = apiManager.safeApiCall { response }
        emit(result)
    }

    /**
     * limit is passed to the service as given, so a null limit reaches locationHistory as null.
     */
    fun locationHistory(
        deviceId: String,
        limit: Int?
    ): Flow<ApiResult<PlacesResponse>> = flow {
        val service = apiManager.getService(PlaceApiService::class.java)
        val response = service.locationHistory(deviceId, limit)
        val result = apiManager.safeApiCall { response }
        emit(result)
    }
}
