/*
 * Runs a block or unblock request for one child's app and writes its progress into loadState:
 * LOADING, then each emitted result, or an error.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.BlockOrUnblockAppSuspend
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import app.util.toApiError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun ScreenTimeViewModel.blockOrUnblockApp(
    childId: String,
    appId: String,
    blocked: Boolean,
) {
    isInitialized = false
    loadState.value = ApiResult.ResponseState(LoadState.LOADING)
    flow(BlockOrUnblockAppSuspend(repository, childId, appId, blocked))

        .catch {

            loadState.value = ApiResult.ExceptionResult(it.toApiError())
            // The exception result is replaced at once, so after a failure loadState is left
            // holding INITIALIZE.
            loadState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
                it.printStackTrace()

        }
        .collect {
            loadState.value = it
        }
}
