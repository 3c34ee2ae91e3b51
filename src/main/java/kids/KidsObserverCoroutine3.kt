package kids

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the session's selected child: it becomes the child that "how to fix" and the tooltip's
 * connect button pair, the list highlights it, and the map is redrawn for it.
 */
class KidsObserverCoroutine3(private val fragment: KidsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.sessionManager.selectedChildFlow.collect { child ->
            if (child != null) {
                fragment.pendingPairingChildId = child.id
                fragment.pendingPairingChildName = child.nickname
                fragment.isAwaitingLocationPermission = child.isPaired
                fragment.childrenAdapter.selectedChildId = child.id
                fragment.childrenAdapter.notifyDataSetChanged()
            }
            fragment.updateMap()
        }
    }
}
