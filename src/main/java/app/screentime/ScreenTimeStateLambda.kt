/*
 * Maps the screen time UI state onto a schedule type, which the setup collector turns into the
 * first-time limit dialog or nothing.
 */
package app.screentime

import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel.UiState.Launched
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel.UiState.NotLaunched
import app.common2.ScheduleType

internal class ScreenTimeStateLambda(
  private val fragment: ScreenTimeAppsFragment
) : (ScreenTimeViewModel.UiState) -> Unit {
  override fun invoke(uiState: ScreenTimeViewModel.UiState) {
    fragment.apply {
      if (uiState is NotLaunched) {
        // First general screen time setup: default to every day and remember it was shown
        addScheduleViewModel.setWeekDaysType(ScheduleType.EVERYDAY)
        // The flag is stored as soon as the dialog is triggered, before the user saves anything.
        screenTimeViewModel.repository.prefs.putBoolean("isGeneralScreenTimeLaunched", true)
      } else if (uiState is Launched) {
        addScheduleViewModel.setWeekDaysType(ScheduleType.NO_SCHEDULE)
      }
    }
  }
}
