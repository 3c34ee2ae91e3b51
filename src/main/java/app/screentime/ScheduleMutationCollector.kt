/*
 * Reacts to schedule save results: it switches the fragment's loading indicator, and on success
 * copies the returned active flag into the selected schedule and refreshes the row at
 * pendingRequestCode, while exceptions and failures raise an alert of the matching type.
 */
package app.screentime

import app.extensions.messageAlert
import app.filter.ApiResult
import app.state2.AlertType
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import kotlinx.coroutines.flow.FlowCollector

class ScheduleMutationCollector(
    private val fragment: ScreenTimeSchedulesFragment
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {

            is ApiResult.ResponseState -> {
                // Switches on the ordinal of the load state; ordinal 1 is loading
                when (value.uiStates.ordinal) {
                    // Every ordinal except 1 clears loading, and ordinals above 4 change nothing.
                    0 -> {
                        fragment.setLoading(false)
                    }

                    1 -> {
                        fragment.setLoading(true)
                    }

                    2, 3, 4 -> {
                        fragment.setLoading(false)
                    }
                }
            }

            is ApiResult.SuccessResult -> {
                fragment.setLoading(false)
                // The cast throws if the success body is not a ScheduleRequestResponse.
                val response = value.body as ScheduleRequestResponse
                // With no selected schedule the flag is dropped, but the row is still refreshed.
                fragment.selectedSchedule?.active = response.isActive
                fragment.scheduleAdapter?.notifyItemChanged(fragment.pendingRequestCode)
            }

            is ApiResult.ExceptionResult -> {
                fragment.setLoading(false)
                // A null exception message falls back to the string resource messageRes.
                val msg = value.body.message ?: fragment.getString(value.body.messageRes)
                fragment.messageAlert(msg, type = AlertType.EXCEPTION)
            }

            is ApiResult.FailureResult -> {
                fragment.setLoading(false)
                fragment.messageAlert(value.body.errorMessage, type = AlertType.FAILURE)
            }
        }
    }
}
