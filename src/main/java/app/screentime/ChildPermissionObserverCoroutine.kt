/*
 * Collects the session's selected-child flow into a ChildPermissionCollector, suspending until the
 * flow ends or the coroutine is cancelled.
 */
package app.screentime

import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment

class ChildPermissionObserverCoroutine(
    private val fragment: FeatureScreenTimeFragment
) {
    suspend operator fun invoke() {
        fragment.sessionManager.selectedChildFlow.collect(ChildPermissionCollector(fragment))
    }
}
