/*
 * Flow collector for schedule results that hands each emitted value to ScheduleUiMapper on
 * Dispatchers.IO. It passes along the view model and context.
 */
package app.parent.coroutines

import android.content.Context
import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ScheduleCollector(
    private val model: ScreenTimeViewModel,
    private val context: Context,
) : FlowCollector<ApiResult<ArrayList<ScheduleRequestResponse>>> {
    override suspend fun emit(value: ApiResult<ArrayList<ScheduleRequestResponse>>) {
        // emit suspends until the mapper finishes, so the next emission waits. The withContext
        // scope is passed in as `this`.
        withContext(Dispatchers.IO) { ScheduleUiMapper(value, model, context)(this) }
    }
}
