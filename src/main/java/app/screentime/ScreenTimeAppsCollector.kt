package app.screentime

import kotlinx.coroutines.CoroutineScope

/** Collects the screen time state of the view model into [ScreenTimeAppsStateHandler]. */
internal class ScreenTimeAppsCollector(private val fragment: ScreenTimeAppsFragment) {

    /**
     * Suspends while the state flow emits, so the caller's coroutine stays busy collecting.
     */
    suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.screenTimeViewModel
        val sh = ScreenTimeAppsStateHandler(fragment, scope)
        vm.state.collect(sh)
    }
}
