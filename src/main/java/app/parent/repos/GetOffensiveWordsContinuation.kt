/*
 * Fetches a child's offensive-word list as a cold Flow, reaching the receiver's apiManager to
 * build and run one request per collection.
 */
package app.parent.repos

import app.filter.ApiResult
import app.filter.OffensiveWordsResponse
import com.evnevo.familykeeper.parent.data.remote.OffensiveContentApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ManageOffensiveKeywordRepository.getOffensiveWords(
    childId: String
): Flow<ApiResult<OffensiveWordsResponse>> = flow {
    val service = apiManager.service(OffensiveContentApiService::class.java)
    val call = service.getOffensiveWords(childId)
    // Exactly one value is emitted, the ApiResult that apiManager.call returns.
    val parsedResponse = apiManager.call { call }
    emit(parsedResponse)
}
