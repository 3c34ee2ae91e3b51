/*
 * Collects the view model's launchStateView flow into a ScheduleStateCollector until cancelled.
 */
package app.screentime

class ScheduleObserverCoroutine(
    private val fragment: ScreenTimeSchedulesFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.launchStateView.collect(ScheduleStateCollector(fragment))
    }
}
