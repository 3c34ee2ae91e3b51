/*
 * Sends a deletion request for the given childId and emits the parsed result once; invoke extends
 * FlowCollector, so a flow builder must run it, for example through with(instance) { invoke() }.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.FlowCollector

/** Deletes a child profile and emits the parsed server response. */
class DeleteChildProfileCoroutine(
    private val repository: AccountRepository,
    private val childId: String
) {

    suspend fun FlowCollector<ApiResult<DoneResponse>>.invoke() {
        val service = repository.apiManager.getService(ParentApiService::class.java)
        val response = service.deleteChildProfile(childId)
        val parsedResponse = repository.apiManager.execute { response }
        emit(parsedResponse)
    }
}
