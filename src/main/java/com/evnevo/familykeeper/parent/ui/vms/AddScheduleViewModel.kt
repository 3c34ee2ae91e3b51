/*
 * Holds the editable state for a new screen-time schedule and sends it to the repository. Two
 * shared lists hold the schedule: seven per-weekday entries and one entry that applies to all
 * days. applyWeekDays and applyCustomTime change these lists in place, and updateSelectedCount
 * counts their active entries to drive canSave. saveGeneralScreenTime then reads the list that
 * matches the current weekDaysType and builds the request. The apply methods return the same
 * objects that the save reads, so set the type and apply times before saving.
 */
package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.StateViewModel
import app.parent.repos.ScreenTimeRepository
import app.parent.repos.saveGeneralScreenTimeJob
import app.state2.LoadState
import app.filter.ApiResult
import app.common2.DayOfWeek
import app.common2.ScheduleType
import app.util.toApiError as errorMessage
import app.time.formatDuration
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.data.responses.Settings
import com.evnevo.familykeeper.data.responses.WeekDay
import com.evnevo.familykeeper.domain.models.ScheduleDayTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AddScheduleViewModel @Inject constructor(
    val repository: ScreenTimeRepository
) :
    StateViewModel<ScheduleRequestResponse>() {

    /**
     * Starts as EVERYDAY, so a save with no earlier setWeekDaysType call sends customSchedule.
     */
    private val _weekDaysType = MutableStateFlow(ScheduleType.EVERYDAY)

    val weekDaysTypeLive: MutableStateFlow<ScheduleType> = _weekDaysType

    private val _saveState: MutableStateFlow<ApiResult<Any>> =
        MutableStateFlow(ApiResult.ResponseState(LoadState.INITIALIZE))
    val saveStateLive: MutableStateFlow<ApiResult<Any>> = _saveState

    /**
     * Goes from INITIALIZE to LOADING when a save starts, then holds each result the repository
     * emits, or an ExceptionResult if the flow throws; resetRequestState puts it back to
     * INITIALIZE.
     */
    private val _requestState: MutableStateFlow<ApiResult<Any>> =
        MutableStateFlow(ApiResult.ResponseState(LoadState.INITIALIZE))
    val requestStateLive: MutableStateFlow<ApiResult<Any>> = _requestState


    /**
     * One entry per day from Monday to Sunday; isActive marks which days are selected for a CUSTOM
     * save.
     */
    val defaultSchedule = listOf(
        ScheduleDayTime(DayOfWeek.MONDAY, ScheduleDayTime.GeneralScreenTime()),
        ScheduleDayTime(DayOfWeek.TUESDAY, ScheduleDayTime.GeneralScreenTime()),
        ScheduleDayTime(DayOfWeek.WEDNESDAY, ScheduleDayTime.GeneralScreenTime()),
        ScheduleDayTime(DayOfWeek.THURSDAY, ScheduleDayTime.GeneralScreenTime()),
        ScheduleDayTime(DayOfWeek.FRIDAY, ScheduleDayTime.GeneralScreenTime()),
        ScheduleDayTime(DayOfWeek.SATURDAY, ScheduleDayTime.GeneralScreenTime()),
        ScheduleDayTime(DayOfWeek.SUNDAY, ScheduleDayTime.GeneralScreenTime()),
    )

    /**
     * Holds exactly one entry, so an EVERYDAY save always sends a single WeekDay.
     */
    val customSchedule = arrayListOf(
        ScheduleDayTime(
            null,
            "10",
            "00",
            "00:00",
            "01",
            "00",
            "00:00",
            true,
            false,
            false,
            ScheduleDayTime.GeneralScreenTime()
        )
    )


    /**
     * Finds each entry's day in time by comparing WeekDay.day with weekDay?.value, marks matches
     * active and copies their duration. Entries with no match keep their earlier isActive and
     * times, and a null time changes nothing.
     */
    fun applyWeekDays(time: List<WeekDay>?, canSet: Boolean): List<ScheduleDayTime> {
        val schedule = defaultSchedule
        if (canSet) {
            time?.apply {
                schedule.forEach { scheduleData ->
                    val weekDay = time.firstOrNull {
                        it.day == scheduleData.weekDay?.value
                    }
                    weekDay?.let {
                        scheduleData.isActive = true
                        scheduleData.generalScreenTime?.apply {
                            // If a matched day has a null duration, it is still marked active but
                            // keeps its old time fields.
                            it.duration?.let { seconds ->
                                // Split the formatted duration into hour, minute and second parts
                                val commonTime = formatDuration(seconds)
                                    .split(":")
                                val hhmmss = commonTime
                                // A missing hour part falls back to "24", and missing minute or
                                // second parts fall back to "00". For example, a two-part result
                                // gives second = "00".
                                val hr = hhmmss.getOrElse(
                                    0
                                ) {
                                    "24"
                                }
                                hour = hr
                                val min = hhmmss.getOrElse(
                                    1
                                ) {
                                    "00"
                                }
                                minute = min
                                val sec = hhmmss.getOrElse(
                                    2
                                ) {
                                    "00"
                                }
                                second = sec
                                // Keeps the raw seconds as text; saveGeneralScreenTime reads it
                                // back with toIntOrNull.
                                duration = seconds.toString()
                            }
                        }
                    }
                }
            }
        } else {
            schedule.forEach {
                // When setting is not allowed, no times are applied and only the selection is
                // cleared.
                it.isActive = false
            }
        }
        return schedule
    }

    /**
     * Does the same as applyWeekDays for the single all-days entry. A null time with everydayCheck
     * true leaves the entry as it is, and false deactivates it.
     */
    fun applyCustomTime(
        everydayCheck: Boolean,
        time: Int?
    ):
            ArrayList<ScheduleDayTime> {
        val newCustomSchedule = customSchedule
        if (everydayCheck) {
            time?.apply {
                newCustomSchedule.forEach {
                    it.generalScreenTime?.apply {
                        val commonTime = formatDuration(time).split(":")
                        val hhmmss = commonTime
                        val hr = hhmmss.getOrElse(
                            0
                        ) {
                            "24"
                        }
                        hour = hr
                        val min = hhmmss.getOrElse(
                            1
                        ) {
                            "00"
                        }
                        minute = min
                        val sec = hhmmss.getOrElse(
                            2
                        ) {
                            "00"
                        }
                        second = sec
                        duration = time.toString()
                    }
                    it.isActive = true
                }
            }
        } else {
            newCustomSchedule.forEach {
                it.isActive = false
            }
        }
        return newCustomSchedule
    }

    private val _selectedCount = MutableLiveData<Int?>(0)

    /**
     * True only when updateSelectedCount last stored 1; the null case is treated as 0.
     */
    val canSave = _selectedCount.map {
        (it ?: 0) > 0
    }

    /**
     * Counts the active entries in the list for the given type, then clamps the count to 0 or 1.
     * For example, 3 active weekdays in CUSTOM store 1. Any other type stores 0, which turns
     * canSave off.
     */
    fun updateSelectedCount(type: ScheduleType) {
        var count = 0
        when (type) {
            ScheduleType.CUSTOM -> {
                count = defaultSchedule.filter {
                    return@filter it.isActive
                }.count()
            }
            ScheduleType.EVERYDAY -> {
                count = customSchedule.filter {
                    return@filter it.isActive
                }.count()
            }
            else -> {}
        }
        count = if (count > 0) 1 else 0
        _selectedCount.value = count
    }

    fun setWeekDaysType(weekDaysType: ScheduleType) {
        _weekDaysType.value = weekDaysType
    }

    fun resetRequestState() {
        _requestState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
    }

    fun saveGeneralScreenTime(
        childId: String,
        title: String,
        screenTimeDayType: String?,
        isInternetPause: Boolean?
    ) {
        // Runs on the IO dispatcher; the state flows are updated from that thread.
        viewModelScope.launch(Dispatchers.IO) {
            _requestState.value = ApiResult.ResponseState(LoadState.LOADING)
            val canApplyAll = _weekDaysType.value == ScheduleType.EVERYDAY
            // EVERYDAY sends the whole customSchedule whether or not its entry is active; CUSTOM
            // sends only the active weekdays.
            val selectedDays =
                if (canApplyAll) customSchedule
                else defaultSchedule.filter { it.isActive }
            val weekDays =
                selectedDays.map {
                    val day =
                        it.weekDay?.value

                    // A missing or non-numeric duration is sent as -1.
                    val time = it.generalScreenTime
                        ?.duration
                        ?.toIntOrNull() ?: -1

                    WeekDay(day, time)
                }
            // Only EVERYDAY fills the top-level time, using the first entry's duration. For
            // example, 3600 gives Settings(3600, [one WeekDay with 3600]).
            val time =
                if (canApplyAll) weekDays.firstOrNull()?.duration
                else null
            val settings = Settings(time, weekDays)
            val request = GeneralScreenTimeRequestResponse(settings)
            request.screenTimeDayType = screenTimeDayType
            // A null isInternetPause is sent as true.
            request.isInternetPause = isInternetPause ?: true
            request.title = title
            request.weekDaysType = _weekDaysType.value.value
            // Wraps the repository callback in a flow so that each result it emits reaches
            // _requestState in order; catch handles only exceptions thrown inside this flow block.
            flow {
                repository.saveGeneralScreenTimeJob(
                    kid =
                    childId,
                    body =
                    request
                ) { emit(it) }
            }.catch { e ->
                _requestState.value = ApiResult.ExceptionResult(errorMessage(e))
                e.printStackTrace()
            }.collect {
                _requestState.value = it
            }

        }
    }
}
