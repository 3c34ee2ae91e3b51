/*
 * Applies schedule list results: it shows loading while a request runs and fills the adapter on
 * success; on the first success only, it shows the tooltip and records that in preferences.
 */
package app.screentime

import app.extensions.setVisible as setVisibilityWithState
import app.filter.ApiResult
import app.state2.LoadState
import com.evnevo.familykeeper.domain.models.Schedule
import kotlinx.coroutines.flow.FlowCollector

class ScheduleStateCollector(
    private val fragment: ScreenTimeSchedulesFragment
) : FlowCollector<ApiResult<*>> {

    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.ExceptionResult -> {
                fragment.setLoading(false)
            }

            is ApiResult.FailureResult -> {
                fragment.setLoading(false)
            }

            is ApiResult.ResponseState -> {
                val state = value.uiStates

                // States other than loading leave the indicator as it is, and only results clear
                // it.
                if (state == LoadState.LOADING) {
                    fragment.setLoading(true)
                }
            }

            is ApiResult.SuccessResult -> {

                fragment.setLoading(false)

                // The body is cast without any check of its element type.
                val bodyList = value.body as List<Schedule>
                fragment.scheduleAdapter?.submitList(bodyList)

                // The flag is written right after the tooltip is shown, so it appears on at most
                // one successful load for each preferences store.
                if (!fragment.prefs.getBoolean(
                        "DefaultScheduleAdded",
                        false
                    )
                ) {
                    fragment.binding.tooltipLayout.setVisibilityWithState(true)
                    fragment.prefs.putBoolean(
                        "DefaultScheduleAdded", true
                    )
                }

            }
        }
    }
}
