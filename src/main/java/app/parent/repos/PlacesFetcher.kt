/*
 * Fetches the places for a fixed query through the repository's ApiManager. It emits exactly one
 * safeCall-wrapped result into the given flow collector for each call.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.PlacesResponse
import com.evnevo.familykeeper.parent.data.remote.PlaceApiService
import kotlinx.coroutines.flow.FlowCollector

class PlacesFetcher(private val repository: PlaceRepository, private val query: String) {
    suspend fun fetchPlaces(scope: FlowCollector<ApiResult<PlacesResponse>>) {
        val placeApi = repository.apiManager.getService(
            PlaceApiService::class.java
        )
        val response = placeApi.places(query)
        scope.emit(repository.apiManager.safeCall { response })
    }
}
