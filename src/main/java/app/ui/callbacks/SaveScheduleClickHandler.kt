package app.ui.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.common2.ScheduleType
import app.extensions.ViewUtils.hideKeyboard
import app.filter.ApiResult
import app.parent.repos.saveScheduleJob
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.data.responses.ScheduleRequestResponse
import com.evnevo.familykeeper.data.responses.Setting
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Save click of the add-schedule screen. In general screen time mode it sends the daily
 * allowance through [com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel.saveGeneralScreenTime]
 * (its result arrives on requestStateLive); otherwise it sends the schedule being added or edited,
 * whose result arrives on the view model's state. The general save reads the day type and the
 * day lists while it runs, so the day-type choice is locked until [reset].
 */
class SaveScheduleClickHandler(private val activity: AddScheduleActivity) : (View) -> Unit {

    override operator fun invoke(v: View) {
        val binding = activity.binding
        hideKeyboard(binding.saveButton)
        binding.saveButton.showLoading(null)
        val model = activity.addScheduleViewModel
        val childId = activity.childId
        if (activity.generalScreenTime) {
            binding.everydayRadio.isEnabled = false
            binding.customDaysRadio.isEnabled = false
            model.saveGeneralScreenTime(childId, "", null, true)
            return
        }
        // EVERYDAY sends the single shared entry, CUSTOM the selected weekdays with their ranges.
        val weekDaysType = model.weekDaysTypeLive.value
        val days =
            if (weekDaysType == ScheduleType.EVERYDAY) model.customSchedule
            else model.defaultSchedule.filter { it.isActive }
        val request = ScheduleRequestResponse(
            days.map { Setting(it.weekDay?.value, it.fromTime, it.toTime) }
        ).apply {
            // An edited schedule keeps its id and on/off state; a new one starts on.
            id = activity.schedule?.id
            isEnabled = activity.schedule?.active ?: true
            name = binding.errorEditText.value
            // A name the parent typed is listed as given, not as the default bed-time label.
            isCustomName = binding.errorEditText.value.isNotEmpty()
            scheduleType = weekDaysType.value
        }
        model.viewModelScope.launch(Dispatchers.IO) {
            model.mutableState.value = ApiResult.ResponseState(LoadState.LOADING)
            try {
                model.repository.saveScheduleJob(childId, request) { model.mutableState.value = it }
            } catch (e: Exception) {
                model.mutableState.value = ApiResult.ExceptionResult(e.toApiError())
                model.mutableState.value = ApiResult.ResponseState(LoadState.INITIALIZE)
                e.printStackTrace()
            }
        }
    }

    /** Ends a general screen time save: the day type can be changed again. */
    fun reset() {
        activity.binding.everydayRadio.isEnabled = true
        activity.binding.customDaysRadio.isEnabled = true
    }
}
