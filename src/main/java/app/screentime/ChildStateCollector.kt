/*
 * Requests screen time for each non-null selected child.
 */
package app.screentime

import app.extensions.isNotNullOrEmpty
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import kotlinx.coroutines.flow.FlowCollector

class ChildStateCollector(
    private val fragment: FeatureScreenTimeFragment
) : FlowCollector<Child?> {

    override suspend fun emit(value: Child?) {
        if (value == null) return

        // Reads the fragment's stored childId and not the emitted child's id, so that field must
        // already be set.
        if (fragment.childId.isNotNullOrEmpty()) {
            fragment.screenTimeViewModel.getScreenTime(fragment.childId, fragment.spanCount)
        }
    }
}
