package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult

class TimeLimitCollector(private val viewModel: ScreenTimeViewModel) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) {
        // Each result, success or failure, becomes the current load state directly.
        viewModel.loadState.value = value
    }
}
