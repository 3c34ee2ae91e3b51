/*
 * Sends an add-offensive-word request for one word through the repository's API manager and emits
 * the wrapped result into a caller-supplied flow collector, so it must run inside a flow.
 */
package app.parent.repos

import app.filter.ApiResult
import app.request.AddOffensiveWordRequest
import com.evnevo.familykeeper.parent.data.remote.OffensiveContentApiService
import kotlinx.coroutines.flow.FlowCollector

class OffensiveWordInsertCoroutine(
    val repository: OffensiveKeywordRepository,
    val word: String,
    val request: AddOffensiveWordRequest
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<ApiResult<*>>
    ) {
        val deferred = repository.apiManager.getApiService(OffensiveContentApiService::class.java)
            .addOffensiveWords(word, request)
        // safeApiCall receives the value already obtained above and turns it into the ApiResult
        // that gets emitted.
        val result = repository.apiManager.safeApiCall {
            deferred
        }
        flowCollector.emit(result)
    }
}
