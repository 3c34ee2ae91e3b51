package app.screentime

/** Collects the "done" responses of the view model into [ScheduleDoneStateHandler]. */
internal class ScheduleDoneCollector(private val fragment: ScreenTimeAppsFragment) {

    suspend fun invoke() {
        val vm = fragment.screenTimeViewModel
        val sh = ScheduleDoneStateHandler(fragment)
        // Suspends while the load state flow emits, passing each value to the handler.
        vm.loadStateView.collect(sh)
    }
}
