/*
 * Handles every user status value alike by collecting the selected-child flow into a
 * ChildStateCollector, but only when the feature can be shown.
 */
package app.screentime

import app.di.UserStateManager
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import kotlinx.coroutines.flow.FlowCollector

class FragmentUserStateCollector(
    private val fragment: FeatureScreenTimeFragment
) : FlowCollector<UserStateManager.UserStatus> {

    override suspend fun emit(value: UserStateManager.UserStatus) {
        handleState()
    }

    private suspend fun handleState() {
        if (!FeatureScreenTimeFragment.canShowFeature(fragment)) {
            return
        }

        // This collect suspends emit until the child flow ends, so later status values wait behind
        // it.
        fragment.sessionManager
            .selectedChildFlow
            .collect(ChildStateCollector(fragment))
    }
}
