/*
 * Suspends while collecting user status emissions, so each one can redraw the map.
 */
package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

suspend fun KidsUserStateContinuation(fragment: KidsFragment) {
  fragment.userStateManager.userStatusFlow.collect(KidsUserStateCollector(fragment))
}
