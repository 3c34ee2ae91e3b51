/*
 * Watches the kids view model's refreshing flow. On each true value, it looks up the selected
 * child in the current children list by id. If that child is found and not paired, it posts a
 * scroll to the child's index after 700 ms. Every true value also sets the fragment's
 * scrollPending flag. run suspends for as long as the flow is collected.
 */
package app.kids.ui

import app.databinding.DashboardBinding
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.flow.FlowCollector

class KidsObserverCoroutine(private val fragment: KidsFragment) {
    suspend fun run() {
        fragment.viewModel.isRefreshingFlow
            .collect(ChildSelectionCollector(fragment))
    }

    private class ChildSelectionCollector(val fragment: KidsFragment) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if(value) {
                val children = fragment.sessionManager.childrenFlow.value
                var childDock = fragment.sessionManager.selectedChildFlow.value
                val selectedChildId: String? = childDock?.id
                // Looks the child up again by id, so isPaired and the index come from the current
                // list. If no child matches, the result is null and no scroll is posted.
                childDock = children.firstOrNull { it.id == selectedChildId }
                if(childDock!=null)
                if (!childDock.isPaired) {
                    // indexOf matches by equality, so the index is the position of the object just
                    // found.
                    val newSelectedIndex: Int = children.indexOf(childDock)
                    if (fragment.activity != null) {
                        val binding = fragment.binding as DashboardBinding
                        val scrollRunnable =
                            KidsScrollToPositionRunnable(fragment, newSelectedIndex)
                        // The 700 ms delay only takes effect if the fragment still has an activity
                        // when the value arrives.
                        binding.recyclerView.postDelayed(scrollRunnable, 700)
                    }
                }
                // Set for every true value, whether or not a scroll was posted.
                fragment.scrollPending=(true)
            }
        }
    }


}
