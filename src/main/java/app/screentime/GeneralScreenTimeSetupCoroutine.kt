/*
 * Collects the schedule-type flow and, when the type yields intervals, opens a non-cancelable
 * dialog asking for the child's daily screen time limit. Every-day and custom types ask the view
 * model for intervals, while no-schedule yields none, so no dialog appears. The first interval's
 * general screen time block, the interval and the dialog go to a result handler, and a dismiss
 * handler is attached. The dialog is stored on the fragment, where the save collector later finds
 * it.
 */
package app.screentime

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common2.ScheduleType
import app.injection.EditAppTimeDialogFragment
import utils.tagOf as tag
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

internal class GeneralScreenTimeSetupCoroutine(
  private val fragment: ScreenTimeAppsFragment
) {
  suspend fun run() {
    fragment.apply {
      addScheduleViewModel.weekDaysTypeLive.collect(
        ScheduleCollector(this)
      )
    }
  }

  class ScheduleCollector(
    private val fragment: ScreenTimeAppsFragment
  ) : FlowCollector<ScheduleType> {
    override suspend fun emit(type: ScheduleType) {
      val intervals = when (type) {
        ScheduleType.EVERYDAY -> {
          fragment.addScheduleViewModel.applyCustomTime(true, null)
        }
        ScheduleType.CUSTOM -> {
          fragment.addScheduleViewModel.applyWeekDays(null, canSet = true)
        }
        ScheduleType.NO_SCHEDULE -> {
          null
        }
      }
      fragment.apply {
        // This returns from emit, skipping the dialog, when no child is selected. The view model
        // calls above have already run by then.
        val child = child ?: return
        if (intervals.isNullOrEmpty()) {
          return@apply
        }
        val interval = intervals.getOrNull(0) ?: return@apply
        val title = getString(
          R.string.lbl_set_a_daily_screen_time_limit,
          child.nickname
        )
        val childId = child.id
        val block = interval.generalScreenTime ?: return@apply
        EditAppTimeDialogFragment.newInstance(
          childId, "", "", title,
          null,
          null,
          null
        ).apply {
          isCancelable = false
          onResult = ScheduleTimeBundleHandler(block, interval, fragment, childId, this)
          onDismiss = NoScheduleAction(this, childId, fragment)
          editTimeDialog = this
        }.show(
          childFragmentManager, EditAppTimeDialogFragment.tag()
        )
        analytics.logEvent(
          EventType.ImpressionEvent,
          TrackedEvent.ScreentimeGeneralPopup,
          "first",
          mapOf(Pair("child_id", childId))
        )
      }
    }
  }
}
