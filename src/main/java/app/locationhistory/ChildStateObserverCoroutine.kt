/*
 * Collects the session's selected-child flow for the fragment. For each non-null child, it copies
 * the id, nickname and paired flag onto the fragment. It then requests locations for that child
 * when the fragment reports location is ready.
 */
package app.locationhistory

import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class ChildStateObserverCoroutine(
        private val fragment: FeatureTrackLocationFragment
) : suspend (CoroutineScope) -> Unit {

    /**
     * Suspends for as long as the selected-child flow keeps emitting.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.sessionManager.selectedChildFlow
                .collect(ChildStateCollector(fragment))
    }

    private class ChildStateCollector(
            private val fragment: FeatureTrackLocationFragment
    ) : FlowCollector<Child?> {

        override suspend fun emit(child: Child?) {
            // A null emission changes nothing, so the previous child's fields stay on the
            // fragment.
            if (child != null) {
                fragment.childId = child.id
                fragment.childName = child.nickname
                // The child's paired state is stored as the fragment's location-permission flag.
                fragment.hasLocationPermission = child.isPaired
                if (fragment.isLocationReady()) {
                    fragment.fetchLocations(fragment.sharedBottomSheetViewModel.maxItems, child.id)
                }
            }
        }
    }
}
