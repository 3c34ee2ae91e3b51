/*
 * Collects the add-schedule request-state flow and drives the fragment's stored edit-time dialog
 * while a general limit is saved. Loading puts the save button into its loading state and disables
 * cancel. Success resets the buttons, dismisses the dialog when data came back and reloads screen
 * time, while failures only reset the buttons. Both outcomes clear the request state and mark
 * general screen time as launched.
 */
package app.screentime

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.injection.EditAppTimeDialogFragment
import app.filter.ApiResult
import app.filter.ApiResult.ExceptionResult
import app.filter.ApiResult.FailureResult
import app.filter.ApiResult.ResponseState
import app.filter.ApiResult.SuccessResult
import app.state2.LoadState
import com.evnevo.familykeeper.data.responses.GeneralScreenTimeRequestResponse
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralScreenTimeSaveCoroutine(
  private val fragment: ScreenTimeAppsFragment
) {
  suspend fun run() {
    fragment.apply {
      // collect suspends until the flow completes or the calling coroutine is cancelled.
      addScheduleViewModel.requestStateLive.collect(
        SaveStateCollector(this)
      )
    }
  }

  class SaveStateCollector(
    private val fragment: ScreenTimeAppsFragment
  ) : FlowCollector<ApiResult<Any?>> {
    override suspend fun emit(result: ApiResult<Any?>) {
      fragment.apply appsFrag@{
        val dialog = editTimeDialog
        when (result) {
          is ResponseState -> {
            if (result.uiStates == LoadState.LOADING) {
              dialog?.apply timeDialog@{
                // The non-null assertions throw if the dialog's binding is null.
                binding!!.saveButton.showLoading(null)
                if (binding!!.cancelButton.isEnabled) {
                  binding!!.cancelButton.isEnabled = false
                }
              }
            }
          }
          is SuccessResult -> {
            dialog?.let { EditAppTimeDialogFragment.resetButtons(it) }
            // The cast throws if a success carries any other body type.
            val response = result.body as GeneralScreenTimeRequestResponse
            if (response.data != null) {
              // This rereads editTimeDialog instead of using the captured dialog, so it dismisses
              // whatever dialog the fragment holds now.
              editTimeDialog?.dismiss()
              child?.let { child ->
                analytics.logEventWithData(
                  EventType.ImpressionEvent,
                  TrackedEvent.ScreentimeGeneralSetSuccess,
                  mapOf(Pair("child_id", child.id))
                )
              }
            }
            addScheduleViewModel.resetRequestState()
            screenTimeViewModel.setGeneralScreenTimeLaunched()
            child?.apply childCase@{
              screenTimeViewModel.getScreenTime(id, columnCount)
            }
          }
          is ExceptionResult, is FailureResult -> {
            dialog?.let {
              EditAppTimeDialogFragment.resetButtons(it)
            }
            addScheduleViewModel.resetRequestState()
            screenTimeViewModel.setGeneralScreenTimeLaunched()
          }
        }
      }
    }
  }
}
