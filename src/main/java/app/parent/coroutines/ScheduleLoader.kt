/*
 * Loads one child's schedule into the view model's launchState. ScheduleSuspendLambda is the body
 * of a cold flow. LOADING is set before collection starts, emissions go to ScheduleCollector, and
 * upstream exceptions go to ScheduleErrorHandler.
 */
package app.parent.coroutines

import android.content.Context
import app.filter.ApiResult
import app.parent.repos.ScheduleSuspendLambda
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ScheduleLoader(
    private val model: ScreenTimeViewModel,
    private val childId: String,
    private val context: Context,
) {
    suspend operator fun invoke() {
        val scheduleSuspend = ScheduleSuspendLambda(model.repository, childId)
        model.launchState.value = ApiResult.ResponseState(LoadState.LOADING)
        // There is no flowOn here, so the repository lambda runs in the collecting coroutine's
        // context.
        flow(scheduleSuspend)
            .catch { ScheduleErrorHandler(model).handle(it) }
            .collect(ScheduleCollector(model, context))
    }
}
