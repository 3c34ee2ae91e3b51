/*
 * Deletes an offensive word for a child as a cold Flow that makes one request each time it is
 * collected and emits its single parsed ApiResult.
 */
package app.parent.repos

import app.filter.ApiResult
import app.request.DeleteOffensiveWordRequest
import com.evnevo.familykeeper.parent.data.remote.OffensiveContentApiService
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ManageOffensiveKeywordRepository.deleteOffensiveWord(
    childId: String,
    word: DeleteOffensiveWordRequest
): Flow<ApiResult<DoneResponse>> = flow {
    // The service is looked up inside the flow body, so nothing happens until a collector
    // subscribes.
    val service = apiManager.service(OffensiveContentApiService::class.java)
    val call = service.deleteOffensiveWords(childId, word)
    val parsedResponse = apiManager.call { call }
    emit(parsedResponse)
}
