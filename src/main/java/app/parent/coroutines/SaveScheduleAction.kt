/*
 * Builds a schedule save request for a child and submits it through SaveScheduleJob, mirroring
 * progress on viewModel.saveState. In the everyday case the request comes from one fixed day-time
 * entry; otherwise it comes from the settings of the supplied schedule. Each outcome, success or
 * error, is written to saveState and then immediately followed by INITIALIZE.
 */
package app.parent.coroutines

import app.common2.ScheduleType
import app.filter.ApiResult
import app.parent.repos.SaveScheduleJob
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.data.responses.Setting
import com.evnevo.familykeeper.domain.models.Schedule
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SaveScheduleAction(
    private val viewModel: ScreenTimeViewModel,
    private val isEveryday: Boolean,
    private val schedule: Schedule?,
    private val childId: String,
    private val fromTime: String?,
    private val toTime: String,
    private val enabled: Boolean
) {

    suspend operator fun invoke() {
        viewModel.saveState.value = ApiResult.ResponseState(LoadState.LOADING)
        // When isEveryday is true, the schedule argument is not read at all. The request's
        // isEnabled, id, name and type come from constructor values and constants instead.
        val scheduleRequestResponse: ScheduleRequestResponse = if (isEveryday) {
            val scheduleDayTime = arrayOf(
                ScheduleDayTime(
                    null, "10", "00", "22:00",
                    "07",
                    "00", "07:00", false, true,
                    false, ScheduleDayTime.GeneralScreenTime()
                )
            )

            // Maps the single fixed entry to exactly one Setting, built from its weekday value,
            // from and to.
            scheduleDayTime.toList().map { Setting(it.weekDay?.value, it.from, it.to) }.let { settings ->
                ScheduleRequestResponse(settings)
                    .apply {
                        isEnabled = false
                        id = fromTime
                        name = toTime
                        scheduleType = ScheduleType.EVERYDAY.value
                    }
            }
        } else {
            // If schedule is null, let still runs on null, so the request gets null settings and a
            // null id, name and type. A schedule whose day-time list is null gives only null
            // settings.
            schedule?.scheduleDayTimeList?.map { scheduleDayTime ->
                Setting(
                    scheduleDayTime.weekDay?.value, scheduleDayTime.from,
                    scheduleDayTime.to
                )
            }.let { settings ->
                ScheduleRequestResponse(settings)
                    .apply {
                        isEnabled = enabled
                        id = schedule?.id
                        name = schedule?.name
                        scheduleType = schedule?.weekDaysType?.value
                    }
            }
        }
        // There is no flowOn here, so SaveScheduleJob runs in the caller's coroutine context.
        flow(SaveScheduleJob(viewModel.repository, childId, scheduleRequestResponse))
            .catch { exception ->
                viewModel.saveState.value = ApiResult.ExceptionResult(exception.toApiError())
                viewModel.saveState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
                exception.printStackTrace()
            }
            .collect {
                viewModel.saveState.value = it
                viewModel.saveState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
            }
    }
}
