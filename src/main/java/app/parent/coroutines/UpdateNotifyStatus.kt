package app.parent.coroutines

import app.filter.ApiResult
import app.parent.requests.NotifyStatusRequest
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class UpdateNotifyStatus constructor(
    private val viewModel: SummaryViewModel,
    private val childId: String,
    private val updateRequest: NotifyStatusRequest
) {
    suspend fun run() {
        withContext(viewModel.scope) {
            // LOADING is set before the request starts.
            viewModel.result.value = ApiResult.ResponseState(LoadState.LOADING)
        }
        // The whole collection, including the result writes and the local state update, runs on
        // the view model's dispatcher.
        withContext(viewModel.dispatcher) {
            viewModel.preferences.updateNotifyStatusCoroutine(childId, updateRequest)
                .catch {
                    viewModel.result.value = ApiResult.ExceptionResult(Base64Util.errorMessage(it))
                    it.printStackTrace()
                }.collect {
                    viewModel.result.value = it
                    // The local notification state changes only after the server confirms, so a
                    // failed request leaves it as it was.
                    if (it is ApiResult.SuccessResult){
                        viewModel.updateNotificationState(updateRequest.serverId, updateRequest.notify)
                    }
                }
        }
    }
}
