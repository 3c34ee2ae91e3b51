/*
 * Updates a notify status for a child id: it sets the summary state to LOADING, collects the flow
 * built from an UpdateNotifyStatusCoroutine, and copies each result into the state. On success it
 * then passes the request's serverId and notify to NotificationStateUpdate.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.UpdateNotifyStatusCoroutine
import app.request.UpdateNotifyStatus as NotifyStatusRequest
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class UpdateNotifyStatus constructor(
    private val viewModel: SummaryViewModel,
    private val childId: String,
    private val updateRequest: NotifyStatusRequest
) {
    suspend fun run() {
        // The LOADING write and the whole collection both run on the view model's dispatcher, so
        // the catch and collect handlers run there too.
        withContext(viewModel.dispatcher) {
            viewModel.state.value = ApiResult.ResponseState(LoadState.LOADING)
        }
        withContext(viewModel.dispatcher) {
            flow(UpdateNotifyStatusCoroutine(viewModel.preferences, childId, updateRequest))
                .catch {
                    // A thrown error ends the collection here, so NotificationStateUpdate is not
                    // called.
                    viewModel.state.value = ApiResult.ExceptionResult(Base64Util.errorMessage(it))
                    it.printStackTrace()
                }.collect {
                    viewModel.state.value = it
                    if (it is ApiResult.SuccessResult<*>){
                        NotificationStateUpdate(viewModel, updateRequest.serverId, updateRequest.notify).update()
                    }
                }
        }
    }
}
