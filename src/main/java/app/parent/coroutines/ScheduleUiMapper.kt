/*
 * Converts a schedule list result into the form the screen-time view model shows and stores it in
 * launchState. A success body becomes a list of Schedule objects, each with a resolved name, a
 * week-day type and day-time entries built from its sorted settings. Exception, failure and
 * loading results are wrapped again around the same payload, so observers see the original
 * outcome.
 */
package app.parent.coroutines

import android.content.Context
import app.common.BaseAppController
import app.common2.DayOfWeek
import app.common2.ScheduleType
import app.core.SettingComparator
import app.core.ScheduleFormatter.parseTimeOfDay
import app.extensions.isNotNullOrEmpty
import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.domain.models.Schedule
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import kotlinx.coroutines.CoroutineScope

class ScheduleUiMapper(
    private val result: ApiResult<ArrayList<ScheduleRequestResponse>>,
    private val viewModel: ScreenTimeViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (result) {
            is ApiResult.SuccessResult -> {
                // Custom names are shown as given. Otherwise nameKey is resolved as a string
                // resource, defaulting to the bed-time label when null. A key with no matching
                // resource shows the name as given.
                viewModel.launchState.value = ApiResult.SuccessResult(
                    result.body.map { schedule ->
                        Schedule(
                            id = schedule.id,
                            name = if (schedule.isCustomName) schedule.name else
                                context.resources.getIdentifier(
                                    schedule.nameKey ?: "lbl_default_schedule_bed_time",
                                    "string",
                                    BaseAppController.instance.packageName
                                ).let { resId -> if (resId != 0) context.getString(resId) else schedule.name },
                            weekDaysType = when (schedule.type) {
                                // Only type 1 counts as every day; any other value, such as 0 or
                                // an unknown code, becomes a custom schedule.
                                1 -> ScheduleType.EVERYDAY
                                else -> ScheduleType.CUSTOM
                            },
                            active = schedule.isActive,
                            scheduleDayTimeList = schedule.settings?.sortedWith(SettingComparator())?.map { setting ->
                                val from = setting.from ?: ""
                                // Settings are ordered by SettingComparator before mapping, and a
                                // null settings list becomes an empty list. A null from or to
                                // becomes an empty string here, so its minutes fall back to 00
                                // below.
                                val to = setting.to ?: ""
                                // Hours and AM flags come from the pair that parseTimeOfDay
                                // returns (first is the hour, second the AM flag), while minutes
                                // are cut from the raw text. A null time skips parsing, which
                                // gives hour 00 and AM false.
                                val isoFromParse = setting.from?.let { parseTimeOfDay(it) }
                                val isoToParse = setting.to?.let { parseTimeOfDay(it) }
                                val fHour = isoFromParse?.first ?: "00"
                                val tHour = isoToParse?.first ?: "00"
                                ScheduleDayTime(
                                    when (setting.day?.toInt()) {
                                        // Day codes 0 to 6 run from Sunday to Saturday; a null day
                                        // or any other number leaves the day of week null.
                                        0 -> DayOfWeek.SUNDAY
                                        1 -> DayOfWeek.MONDAY
                                        2 -> DayOfWeek.TUESDAY
                                        3 -> DayOfWeek.WEDNESDAY
                                        4 -> DayOfWeek.THURSDAY
                                        5 -> DayOfWeek.FRIDAY
                                        6 -> DayOfWeek.SATURDAY
                                        else -> null
                                    },
                                    fHour,
                                    fromMinute = try {
                                        // Minutes are everything after the third character, which
                                        // fits HH:MM text, so 07:30 gives 30. Text of exactly
                                        // three characters gives an empty string, and text shorter
                                        // than three makes substring throw, so the catch returns
                                        // 00.
                                        if (from.isNotNullOrEmpty()) from.substring(3) else "00"
                                    } catch (e: Exception) {
                                        "00"
                                    },
                                    from = from,
                                    tHour,
                                    toMinute = try {
                                        // End minutes follow the same rule, so 22:15 gives 15.
                                        if (to.isNotNullOrEmpty()) to.substring(3) else "00"
                                    } catch (e: Exception) {
                                        "00"
                                    },
                                    to = to,
                                    isFromAM = isoFromParse?.second ?: false,
                                    isToAM = isoToParse?.second ?: false,
                                    isActive = true,
                                    generalScreenTime = ScheduleDayTime.GeneralScreenTime()
                                )
                            }?.toMutableList() ?: mutableListOf()
                        )
                    }
                )
            }

            is ApiResult.ExceptionResult -> {
                viewModel.launchState.value = ApiResult.ExceptionResult(result.body)
            }

            is ApiResult.FailureResult -> {
                viewModel.launchState.value = ApiResult.FailureResult(result.body)
            }

            is ApiResult.ResponseState -> {
                viewModel.launchState.value = ApiResult.ResponseState(result.uiStates)
            }
        }
    }
}
