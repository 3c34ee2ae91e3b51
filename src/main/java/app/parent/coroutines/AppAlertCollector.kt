/*
 * Copies every result of the app-alert request straight into the screen-time view model's
 * loadState, whatever its ApiResult subtype.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult

class AppAlertCollector(private val viewModel: ScreenTimeViewModel) : FlowCollector<ApiResult<DoneResponse>> {
    override suspend fun emit(value: ApiResult<DoneResponse>) {
        viewModel.loadState.value = value
    }
}
