/*
 * Collects the user-status flow into a FragmentUserStateCollector, suspending until the flow ends
 * or the coroutine is cancelled.
 */
package app.screentime

import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment

class FragmentUserStateObserverCoroutine(
    private val fragment: FeatureScreenTimeFragment
) {
    suspend operator fun invoke() {
        fragment.userStateManager.userStatusFlow.collect(FragmentUserStateCollector(fragment))
    }
}
