/*
 * Fetches the parent's articles as a flow step, emitting one ApiResult per run. When the user
 * state reports no connection, it emits an error result without touching the server. Otherwise it
 * calls the articles endpoint and emits the parsed response.
 */
package app.parent.repos

import app.filter.ApiResult
import com.evnevo.familykeeper.domain.models.ExceptionResponse
import com.evnevo.familykeeper.parent.data.remote.ParentApiService
import com.evnevo.familykeeper.parent.data.responses.ArticlesResponse
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<ApiResult<ArticlesResponse>>.fetchArticles(repository: UserRepository) {
    // The offline check runs before any request, and the return ends the flow after its single
    // error emission.
    if(!repository.userStateStore.isConnected()){
        emit(ApiResult.ExceptionResult(ExceptionResponse(null, R.string.toast_connection_or_network_error)))
        return
    }
    val api = repository.apiManager.getService(ParentApiService::class.java)
    val response = api.getArticles()
    // The request already ran above, outside the parse block, so an exception from getArticles
    // leaves this function rather than passing through parse.
    emit(repository.apiManager.parse {
        response
    })
}

/**
 * The fetch as a flow block: flow(ArticlesFetcher(repository)) runs fetchArticles on collection.
 */
class ArticlesFetcher(private val repository: UserRepository) :
    suspend (FlowCollector<ApiResult<ArticlesResponse>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ApiResult<ArticlesResponse>>) =
        collector.fetchArticles(repository)
}
