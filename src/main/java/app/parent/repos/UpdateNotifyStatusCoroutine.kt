/*
 * Updates the notify status of one offensive keyword and emits the outcome. invoke builds the
 * offensive-content service from the repository's ApiManager, runs the update, and passes the
 * resulting ApiResult to the collector. Because the class is a suspend function of a
 * FlowCollector, an instance can serve as the block of a flow builder, and collecting that flow
 * performs the request.
 */
package app.parent.repos

import app.filter.ApiResult
import app.request.UpdateNotifyStatus
import com.evnevo.familykeeper.parent.data.remote.OffensiveContentApiService
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.FlowCollector

class UpdateNotifyStatusCoroutine(
    private val repository: ManageOffensiveKeywordRepository,
    private val keyword: String,
    private val notifyStatus: UpdateNotifyStatus
) : suspend (FlowCollector<ApiResult<DoneResponse>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<DoneResponse>>) {
        val offensiveKeywordApiService = repository.apiManager.createService(
            OffensiveContentApiService::class.java,
        )
        // The request runs inside safeCall, which maps its outcome into an ApiResult before the single
        // emit.
        val result = repository.apiManager.safeCall {
            offensiveKeywordApiService.updateNotifyStatus(
                keyword, notifyStatus
            )
        }
        collector.emit(result)
    }
}
