/*
 * Reacts to manage-state changes, and only a DisabledState does anything. It sets the view model
 * back to EnabledState and stores the "isManageOffensiveLaunched" preference as true. It then logs
 * a keyword-management click event tagged with the child id and opens the keyword management
 * screen. A null value or any other state is ignored.
 */
package app.melrerix.observers

import app.analytics.events.TrackedEvent as EventAction
import app.analytics.events.EventType as EventCategory
import com.evnevo.familykeeper.parent.ui.vms.MelreRixViewModel

class ManageActionObserver(private val fragment: MelreRixScreenFragment) : (MelreRixViewModel.ManageState?) -> Unit {
     override fun invoke(it: MelreRixViewModel.ManageState?) {
        if (it is MelreRixViewModel.ManageState.DisabledState) {
            // go to managing screen
            fragment.melreRixViewModel
                .manageState.value = MelreRixViewModel.ManageState.EnabledState
            fragment.prefs.putBoolean(
                "isManageOffensiveLaunched",
                true
            )
            fragment.analytics.logEventWithData(
                EventCategory.ClickEvent,
                EventAction.ManageKeywords,
                mapOf("child_id" to fragment.childId)
            )
            fragment.openManageKeywords(true)
        }
    }
}
