/*
 * Deletes one child's profile on the server and reports the result through viewModel.signupState.
 * It then removes the child locally with ChildProfileDeleter on viewModel.dispatcher.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.DeleteChildProfileCoroutine
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class DeleteChildProfileAction(
    private val viewModel: AccountViewModel,
    private val childId: String
) {

    suspend operator fun invoke() {
        viewModel.signupState.value = ApiResult.ResponseState(LoadState.LOADING)
        viewModel.pairingFlowManager.reset()

        flow { with(DeleteChildProfileCoroutine(viewModel.familyRepository, childId)) { invoke() } }
            .flowOn(viewModel.dispatcher)
            .catch { exception: Throwable ->
                viewModel.signupState.value = ApiResult.ExceptionResult(exception.toApiError())
            }
            .collect {
                viewModel.signupState.value = it
                // Runs inside collect, below catch, so an exception from the local deletion is not
                // turned into an ExceptionResult and propagates to the caller. It runs once for
                // each emitted result.
                withContext(viewModel.dispatcher) { ChildProfileDeleter(viewModel, childId).deleteChildProfile() }
            }
    }
}
