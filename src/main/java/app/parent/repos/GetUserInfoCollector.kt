package app.parent.repos

import app.base.BaseRepository
import app.filter.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class GetUserInfoCollector(private val repository: AccountRepository) {
    // Fetches the user info through the base repository and emits the result into the flow.
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>)
    {
        // Whatever ApiResult safeCall returns is emitted unchanged; the sync is asked with a null
        // parent id.
        val result = BaseRepository.safeCall(repository.apiManager) { repository.getUserInfoSync(null) }
        collector.emit(result)
    }
}
