/*
 * Collects user status changes and, for each one, starts collecting the selected child so that
 * locations are fetched for it. This only happens when the fragment's location is ready.
 */
package app.locationhistory

import app.di.UserStateManager
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class UserStateObserverCoroutine(
        private val fragment: FeatureTrackLocationFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.userStateManager.userStatusFlow
                .collect(UserStateCollector(fragment))
    }

    private class UserStateCollector(
            private val fragment: FeatureTrackLocationFragment
    ) : FlowCollector<UserStateManager.UserStatus> {

        override suspend fun emit(value: UserStateManager.UserStatus) {
            // The status value itself is never read, so every emission takes the same path.
            collectSelectedChild()
        }

        private suspend fun collectSelectedChild() {
            if (!fragment.isLocationReady()) {
                return
            }

            // This collect suspends inside emit, so later status emissions wait until the child
            // flow completes.
            fragment.sessionManager.selectedChildFlow
                    .collect(SelectedChildCollector(fragment))
        }
    }
}
