/*
 * Collects screenTimeViewModel.updateResult and mirrors each ApiResult on AddScheduleActivity. The
 * multi-state view switches between loading and content, and a successful screen-time response
 * picks the schedule radio button and refills the adapter list. The list always starts from
 * activity.generalScreenTime and is reshaped by an addScheduleViewModel helper chosen by the
 * response's repeatType. Exceptions and failures only switch the view back to content, so earlier
 * list contents stay as they were.
 */
package app.ui.callbacks

import app.filter.ApiResult
import app.filter.ApiResult.ExceptionResult
import app.filter.ApiResult.FailureResult
import app.filter.ApiResult.ResponseState
import app.filter.ApiResult.SuccessResult
import app.state2.LoadState
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView.ViewState
import kotlinx.coroutines.flow.FlowCollector

class AddScheduleScreenTimeCollector(private val activity: AddScheduleActivity) {
    suspend fun observe(): Unit =
        with(activity) { screenTimeViewModel.updateResult.collect(ScreenTimeResultHandler(activity)) }

    class ScreenTimeResultHandler(private val activity: AddScheduleActivity) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(state: ApiResult<*>) {
            when (state) {
                is ExceptionResult -> {
                    activity.binding.multiStateView.viewState = ViewState.CONTENT
                }
                is FailureResult<*> -> {
                    activity.binding.multiStateView.viewState = ViewState.CONTENT
                }
                is ResponseState<*> -> {
                    // Only LOADING and EMPTY change the view. SUCCESS, COMPLETE, ERROR and any
                    // other state leave it as it is, because the SuccessResult branch does that
                    // work.
                    when (state.uiStates) {
                        LoadState.LOADING -> {
                            activity.binding.multiStateView.viewState = ViewState.LOADING
                        }
                        LoadState.EMPTY -> {
                            activity.binding.multiStateView.viewState = ViewState.CONTENT
                        }
                        LoadState.SUCCESS -> {
                        }
                        LoadState.COMPLETE -> {
                        }
                        LoadState.ERROR -> {
                        }
                        else -> {}
                    }
                }
                is SuccessResult<*> -> {
                    activity.binding.multiStateView.viewState = ViewState.CONTENT
                    // The body must be a GeneralScreenTimeRequestResponse or the cast throws.
                    // Settings may be null, in which case null duration or days are passed on.
                    val result = state.body as GeneralScreenTimeRequestResponse
                    activity.binding.run {
                        // repeatType 1 checks rbEveryday and builds the list with applyCustomTime
                        // using the settings duration. 2 checks rbCustomDays and uses
                        // applyWeekDays with the settings days. Any other value falls back to
                        // rbEveryday with a null duration.
                        when (result.repeatType) {
                            1 -> {
                                scheduleRadioGroup.check(R.id.rbEveryday)
                                activity.adapter.submitList(
                                    activity.addScheduleViewModel.applyCustomTime(
                                        activity.generalScreenTime,
                                        result.settings?.duration
                                    )
                                )
                            }
                            2 -> {
                                scheduleRadioGroup.check(R.id.rbCustomDays)
                                // applyWeekDays takes the days first and generalScreenTime second,
                                // the reverse of applyCustomTime's order.
                                activity.adapter.submitList(
                                    activity.addScheduleViewModel.applyWeekDays(
                                        result.settings?.days,
                                        activity.generalScreenTime
                                    )
                                )
                            }
                            else -> {
                                scheduleRadioGroup.check(R.id.rbEveryday)
                                activity.adapter.submitList(
                                    activity.addScheduleViewModel.applyCustomTime(
                                        activity.generalScreenTime,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }
                else -> {}
            }
        }

    }
}
