/*
 * Sends a support request and emits its outcome as a single ApiResult to the given flow collector.
 * The repository's ApiManager creates the support service and wraps the response. The function
 * type matches the block of the flow builder.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.SupportApiService
import com.evnevo.familykeeper.parent.data.requests.SupportRequest
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.FlowCollector

class ContactSupportCoroutine(
    private val repository: SupportRepository,
    private val request: SupportRequest
) : suspend (FlowCollector<ApiResult<DoneResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<DoneResponse>>) {
        val supportApiService = repository.apiManager.createService(SupportApiService::class.java)
        val response = supportApiService.contactSupportTeam(request)
        // contactSupportTeam has already completed above, so safeCall only receives its finished
        // response.
        val result = repository.apiManager.safeCall { response }
        collector.emit(result)
    }
}
