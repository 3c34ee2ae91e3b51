/*
 * Deletes the parent account, then logs out and clears local session data, reporting progress and
 * the outcome through viewModel.initState. One cold flow carries the work: DeleteAccountCoroutine
 * emits the server result, transform clears the session before passing that result on, and catch
 * maps any failure above it into an ExceptionResult.
 */
package app.parent.coroutines

import app.auth.SessionLogout
import app.filter.ApiResult
import app.parent.repos.DeleteAccountCoroutine
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform

class DeleteAccountAction(private val viewModel: AccountViewModel) {

    suspend operator fun invoke() {
        viewModel.initState.value = ApiResult.ResponseState(LoadState.LOADING)
        viewModel.pairingFlowManager.reset()

        flow { with(DeleteAccountCoroutine(viewModel.familyRepository)) { invoke() } }
            .transform {
                // Runs for each emitted result before it is forwarded. It runs on
                // viewModel.dispatcher because flowOn shifts everything above it, and a failure
                // here skips emit and lands in catch.
                SessionLogout.logoutAndClearSession(
                    viewModel.sessionManager,
                    viewModel.prefs,
                    viewModel.userStateManager,
                    viewModel.pairingFlowManager,
                    viewModel.database
                )
                viewModel.analytics.flush()
                emit(it)
            }
            .flowOn(viewModel.dispatcher)
            .catch { exception ->
                viewModel.initState.value = ApiResult.ResponseState(LoadState.EMPTY)
                viewModel.initState.value = ApiResult.ExceptionResult(exception.toApiError())
                exception.printStackTrace()
            }
            .collect {
                viewModel.initState.value = ApiResult.ResponseState(LoadState.EMPTY)
                viewModel.initState.value = it
            }
    }
}
