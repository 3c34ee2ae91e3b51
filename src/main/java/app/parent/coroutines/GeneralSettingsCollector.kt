/*
 * Copies every settings result from the general-settings request straight into the main view
 * model's mutableState, whatever its ApiResult subtype.
 */
package app.parent.coroutines

import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult

class GeneralSettingsCollector(private val viewModel: MainViewModel) : FlowCollector<ApiResult<SettingsResponse>> {
    override suspend fun emit(value: ApiResult<SettingsResponse>) {
        viewModel.mutableState.value =
            value
    }
}
