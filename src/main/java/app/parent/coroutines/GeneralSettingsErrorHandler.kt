/*
 * Handles a failure of the general-settings flow by writing an ExceptionResult built with
 * toApiError to the main view model's mutableState, then printing the stack trace.
 */
package app.parent.coroutines

import app.util.toApiError
import com.evnevo.familykeeper.parent.data.responses.SettingsResponse
import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult

class GeneralSettingsErrorHandler(private val viewModel: MainViewModel) {
    fun invoke(collector: FlowCollector<ApiResult<SettingsResponse>>, error: Throwable) {
        viewModel.mutableState.value =
            ApiResult.ExceptionResult(error.toApiError())
        error.printStackTrace()
    }
}
