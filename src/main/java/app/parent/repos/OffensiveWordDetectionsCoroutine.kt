package app.parent.repos

import app.filter.ApiResult
import app.filter.DetectionsResponse
import com.evnevo.familykeeper.parent.data.remote.OffensiveContentApiService
import kotlinx.coroutines.flow.FlowCollector

/** Loads the offensive word detections and emits the parsed server response. */
class OffensiveWordDetectionsCoroutine(
    private val repository: OffensiveKeywordDetectionRepository,
    private val keyword: String,
    private val limit: Int
) {
    /**
     * Emits exactly one value per call.
     */
    suspend fun FlowCollector<ApiResult<DetectionsResponse>>.invoke() {

        val service = repository.apiManager.getService(OffensiveContentApiService::class.java)
        // limit is not range-checked; keyword and limit go to the service as given.
        val response = service.getOffensiveWordDetections(keyword, limit)
        val parsedResponse = repository.apiManager.execute { response }
        emit(parsedResponse)
    }
}
