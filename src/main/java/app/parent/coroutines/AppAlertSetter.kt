/*
 * Sends an alert on/off setting for one child's app and streams the outcome into the screen-time
 * view model. setAlertOnApp clears isInitialized and marks loadState as LOADING. It then collects
 * the repository flow into AppAlertCollector, with AppAlertErrorHandler handling errors.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.catch
import app.state2.LoadState
import app.filter.ApiResult
import app.parent.repos.setAlertOnApp

class AppAlertSetter(
    private val viewModel: ScreenTimeViewModel, private val childId: String,
    private val appId: String, private val enabled: Boolean
) {
    suspend fun setAlertOnApp() {
        viewModel.isInitialized = false
        viewModel.loadState.value = ApiResult.ResponseState(LoadState.LOADING)
        viewModel.repository.setAlertOnApp(
            childId = childId,
            packageName = appId,
            alertEnabled = enabled
        )
            .catch { error: Throwable ->
                AppAlertErrorHandler(viewModel).handle(
                    error
                )
            }
            .collect(AppAlertCollector(viewModel))
    }
}
