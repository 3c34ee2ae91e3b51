/*
 * Reacts to the add-schedule view model's save state on the activity's screen. observe collects
 * the state flow with the nested collector, which handles each emitted ApiResult by its subtype.
 * Exception, failure and success results all stop the save button's loading indicator. Only a
 * success whose response data is non-null logs an analytics event with the child id and finishes
 * the activity.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult

class AddScheduleObserveCoroutine(val activity: AddScheduleActivity) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled, so callers launch
     * it in a coroutine of their own.
     */
    suspend fun observe() {
        activity.addScheduleViewModel.state.collect(AddScheduleSaveStateCollector(activity))
    }

    class AddScheduleSaveStateCollector(val activity: AddScheduleActivity) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {


            when (value) {
                is ApiResult.ExceptionResult -> {
                    activity.binding.saveButton.hideLoading(null)
                }

                is ApiResult.FailureResult -> {
                    activity.binding.saveButton.hideLoading(null)
                }

                is ApiResult.ResponseState -> {

                }

                is ApiResult.SuccessResult -> {
                    activity.binding.saveButton.hideLoading(null)
                    // The unchecked cast throws ClassCastException if the body is any other type,
                    // after the button has already stopped loading.
                    val response = value.body as ScheduleRequestResponse
                    // When data is null, the screen stays open with the button usable again and
                    // nothing is logged.
                    if (response.data != null) {
                        activity.analytics.logEventWithData(
                            EventType.ImpressionEvent,
                            TrackedEvent.ScheduleAddSuccessfully,
                            mapOf("child_id" to activity.childId)
                        )
                        // Runs only after the analytics event is logged.
                        activity.finishWithResult(false)
                    }
                }

            }
        }

    }

}
