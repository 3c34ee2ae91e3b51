/*
 * Flow collector that writes each emitted screen-time result straight into the view model's
 * updateState, replacing whatever it held.
 */
package app.parent.coroutines

import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.FlowCollector

class GeneralScreenTimeCollector(private val model: ScreenTimeViewModel) :
    FlowCollector<ApiResult<Any>> {
    override suspend fun emit(value: ApiResult<Any>) {
        model.updateState.value = value
    }
}
