/*
 * Suspends while passing every result on the fragment view model's user-info flow to
 * KidsStateCollector.
 */
package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

suspend fun KidsFragment.observeKids(fragment: KidsFragment) {
    fragment.viewModel.userInfoFlow.collect(KidsStateCollector(fragment))
}
