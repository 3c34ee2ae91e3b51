/*
 * Collects the view model's saveResult flow into a ScheduleMutationCollector until cancelled.
 */
package app.screentime

class ScheduleMutationObserverCoroutine(
    private val fragment: ScreenTimeSchedulesFragment
) {
    suspend operator fun invoke() {
        fragment.viewModel.saveResult.collect(ScheduleMutationCollector(fragment))
    }
}
