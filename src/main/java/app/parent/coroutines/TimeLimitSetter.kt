/*
 * Sends a time limit for one child's app and streams the outcome into the screen-time view model.
 * setTimeLimitOnApp sets isInitialized to true and marks loadState as LOADING. It then runs the
 * repository flow on the view model's dispatcher and collects it into TimeLimitCollector.
 * TimeLimitErrorHandler handles upstream errors.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import app.state2.LoadState
import app.filter.ApiResult
import app.parent.repos.setTimeLimitOnApp

class TimeLimitSetter(
    private val viewModel: ScreenTimeViewModel,
    private val childId: String,
    private val appId: String,
    private val limit: Int
) {
    suspend fun setTimeLimitOnApp() {
        viewModel.isInitialized = true
        viewModel.loadState.value = ApiResult.ResponseState(LoadState.LOADING)
        viewModel.repository.setTimeLimitOnApp(
            childId = childId,
            packageName = appId,
            timeLimit = limit
        )
            .flowOn(viewModel.dispatcher)
            .catch { throwable ->
                TimeLimitErrorHandler(viewModel).handle(
                    throwable
                )
            }
            .collect(TimeLimitCollector(viewModel))
    }
}
