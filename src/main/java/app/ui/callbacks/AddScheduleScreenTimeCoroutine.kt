/*
 * Reacts to the view model's screen-time request state on the add-schedule screen, in the same way
 * as the save-state handler. observe collects requestStateLive, and the nested collector handles
 * each ApiResult by subtype. Every terminal result (exception, failure, success) runs the same
 * three steps in order: stop the save button's loading, reset the view model's request state,
 * reset the schedule editor. A success then logs a screen-time event and finishes the activity,
 * but only when the response data is non-null.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult

class AddScheduleScreenTimeCoroutine(val activity: AddScheduleActivity) {

    /**
     * Suspends for as long as the flow is collected, so it must run in its own coroutine.
     */
    suspend fun observe() {
        activity.addScheduleViewModel.requestStateLive.collect(AddScheduleScreenTimeCollector(activity))
    }

    class AddScheduleScreenTimeCollector(val activity: AddScheduleActivity) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {

            when (value) {
                is ApiResult.ExceptionResult -> {
                    activity.binding.saveButton.hideLoading(null)
                    // The request state is reset inside the collector, so any value the reset
                    // emits reaches this collector after the current call returns.
                    activity.addScheduleViewModel.resetRequestState()
                    activity.scheduleEditor.reset()
                }

                is ApiResult.FailureResult -> {
                    activity.binding.saveButton.hideLoading(null)
                    activity.addScheduleViewModel.resetRequestState()
                    activity.scheduleEditor.reset()
                }

                is ApiResult.ResponseState -> {

                }

                is ApiResult.SuccessResult -> {
                    activity.binding.saveButton.hideLoading(null)
                    activity.addScheduleViewModel.resetRequestState()
                    activity.scheduleEditor.reset()
                    // The cast comes after the resets, so a body of another type still leaves the
                    // button, request state and editor reset before it throws.
                    val response = value.body as GeneralScreenTimeRequestResponse
                    // When data is null, the activity stays open with an emptied editor.
                    if (response.data != null) {
                        activity.analytics.logEventWithData(
                            EventType.ImpressionEvent,
                            TrackedEvent.ScreentimeGeneralSetSuccess,
                            mapOf("child_id" to activity.childId)
                        )
                        activity.finishWithResult(false)
                    }
                }

            }
        }

    }

}
