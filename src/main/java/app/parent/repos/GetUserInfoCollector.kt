package app.parent.repos

import app.base.BaseRepository
import app.filter.ApiResult
import kotlinx.coroutines.flow.FlowCollector

class GetUserInfoCollector(private val repository: AccountRepository) {
    // Fetches the user info through the base repository and emits the result into the flow.
    suspend operator fun invoke(collector: FlowCollector<ApiResult<*>>)
    {
        // Whatever ApiResult safeCall returns is emitted unchanged; both trailing sync arguments
        // are passed as null.
        val result = BaseRepository.safeCall(repository.apiManager, UserInfoSyncCoroutine(repository, null, null))
        collector.emit(result)
    }
}
