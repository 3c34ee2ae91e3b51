package app.melrerix.observers

import app.analytics.events.EventAction
import app.analytics.events.EventCategory
import com.evnevo.familykeeper.parent.ui.vms.MelreRixViewModel

class ManageActionObserver(private val fragment: MelreRixFragment) : (MelreRixViewModel.ManageState?) -> Unit {
     override fun invoke(it: MelreRixViewModel.ManageState?) {
        // Only DisabledState acts; switching to EnabledState first makes any later delivery of the
        // new state a no-op.
        if (it is MelreRixViewModel.ManageState.DisabledState) {
            // go to managing screen
            fragment.getMelreRixViewModel()
                .manageState.value = MelreRixViewModel.ManageState.EnabledState
            // Records that the manage screen has been opened at least once.
            fragment.getMelreRixViewModel().repository.prefs.setBoolean(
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
