/*
 * Loads activities into the view model's state: it marks the state LOADING, collects the
 * repository flow, and stores each emitted result, or an exception result built from any thrown
 * error.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.logging.Logger2
import app.state2.LoadState
import app.util.Base64Util
import com.evnevo.familykeeper.parent.ui.vms.KidActivitiesViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class GetKidActivities(private val viewModel: KidActivitiesViewModel) {

    suspend fun fetch() {
        viewModel.mutableState.value = ApiResult.ResponseState(LoadState.LOADING)
        // flowOn moves only the upstream repository work to the dispatcher, so the state writes in
        // catch and collect run in the caller's context.
        viewModel.activitiesRepository.activities()
            .flowOn(viewModel.dispatcher)
            .catch {
                Logger2.logError("activities => ${Base64Util.errorMessage(it)}", "CHILD_ACTIVITIES")
                viewModel.mutableState.value = ApiResult.ExceptionResult(Base64Util.errorMessage(it))
                it.printStackTrace()
            }.collect {
                viewModel.mutableState.value = it
                Logger2.log("activities => Success  ${viewModel.mutableState.value}", "CHILD_ACTIVITIES")
            }
    }
}
