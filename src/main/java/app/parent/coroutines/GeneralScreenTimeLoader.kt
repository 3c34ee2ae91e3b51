/*
 * Loads general screen time for one child and pushes progress and results into the view model's
 * updateState. GeneralScreenTimeSuspend becomes the body of a cold flow. LOADING is set first,
 * results go to GeneralScreenTimeCollector, and exceptions go to GeneralScreenTimeErrorHandler.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.parent.repos.GeneralScreenTimeSuspend
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GeneralScreenTimeLoader(
    private val model: ScreenTimeViewModel,
    private val childId: String
) {
    suspend operator fun invoke() {
        val flow = flow(
            GeneralScreenTimeSuspend(model.repository, childId)
        ).flowOn(model.dispatcher)
        model.updateState.value = ApiResult.ResponseState(LoadState.LOADING)
        // The catch only intercepts exceptions thrown upstream of it, not ones thrown by the
        // collector.
        flow.catch {
            GeneralScreenTimeErrorHandler(model).handle(it)
        }.collect(GeneralScreenTimeCollector(model))
    }
}
