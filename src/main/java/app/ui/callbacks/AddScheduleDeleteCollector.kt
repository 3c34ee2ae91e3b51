/*
 * Collects the schedule view model's saveStateLive flow for AddScheduleActivity and reacts to each
 * ApiResult. observe suspends while collecting and passes every emission to the nested handler,
 * which only touches the activity's views. Any finished state stops the cancel button's loading
 * indicator. A success also closes the screen.
 */
package app.ui.callbacks

import app.filter.ApiResult
import app.filter.ApiResult.ExceptionResult
import app.filter.ApiResult.FailureResult
import app.filter.ApiResult.ResponseState
import app.filter.ApiResult.SuccessResult
import app.state2.LoadState
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import kotlinx.coroutines.flow.FlowCollector

class AddScheduleDeleteCollector(private val activity: AddScheduleActivity) {
    suspend fun observe(): Unit =
        with(activity) { addScheduleViewModel.saveStateLive.collect(AddScheduleDeleteHandler(activity)) }

    class AddScheduleDeleteHandler(private val activity: AddScheduleActivity) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(state: ApiResult<*>) {
            when (state) {
                is ExceptionResult -> {
                    activity.binding.cancelButton.hideLoading()
                }
                is FailureResult<*> -> {
                    activity.binding.cancelButton.hideLoading()
                }
                is ResponseState<*> -> {
                    // LOADING deliberately does nothing here. Every other load state stops the
                    // cancel button's loading indicator.
                    when (state.uiStates) {
                        LoadState.LOADING -> {
                        }
                        else -> {
                            activity.binding.cancelButton.hideLoading()
                        }
                    }
                }
                is SuccessResult<*> -> {
                    activity.binding.cancelButton.hideLoading()
                    (state.body as DoneResponse).done?.let {
                        activity.finishWithResult(it)
                    } ?: run {
                        activity.finish()
                    }
                }
                else -> {}
            }
        }
    }
}
