/*
 * Stores the server's keep-alive count in the repository prefs whenever a successful ApiResult
 * arrives, and ignores other results.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.KeepAliveResponse
import kotlinx.coroutines.flow.FlowCollector

class KeepAliveCollector<T>(private val repository: ParentKeepAliveRepository) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast assumes every emitted value is an ApiResult, whatever T is.
        val response = value as ApiResult<*>

        if (response is ApiResult.SuccessResult<*>) {
            val keepAliveResponse = response.body as KeepAliveResponse
            // Store the API count locally

            repository.prefs.putInt(
                keepAliveResponse.count,
                "keepAliveTotalHourlyTrackingCount"
            )
        }
    }
}
