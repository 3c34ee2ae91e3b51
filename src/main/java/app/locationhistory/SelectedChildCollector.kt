/*
 * Requests locations for each non-null selected child, passing the shared bottom sheet's maxItems
 * and the child's id. Null emissions are ignored.
 */
package app.locationhistory

import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedChildCollector(
        private val fragment: FeatureTrackLocationFragment
) : FlowCollector<Child?> {

    override suspend fun emit(child: Child?) {
        if (child != null) {
            fragment.fetchLocations(
                    fragment.sharedBottomSheetViewModel.maxItems,
                    child.id
            )
        }
    }
}
