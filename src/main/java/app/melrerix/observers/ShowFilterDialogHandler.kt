/*
 * Handles a click by showing the content filter bottom sheet through the fragment's child fragment
 * manager. It then attaches the fragment's filter listener to the sheet and logs a filter click
 * event tagged with the child id.
 */
package app.melrerix.observers

import android.view.View
import app.analytics.events.TrackedEvent as EventAction
import app.analytics.events.EventType as EventCategory
import utils.tagOf
import app.injection.OffensiveContentFilterSheet

class ShowFilterDialogHandler(private val fragment: MelreRixScreenFragment) : (View) -> Unit {
     override fun invoke(it: View) {
        fragment.contentFilterBottomSheet.show(
            fragment.childFragmentManager,
            tagOf(OffensiveContentFilterSheet)
        )
        // The listener is attached again on every click, after show has been called.
        fragment.contentFilterBottomSheet.setStateListener(fragment.contentFilterListener)
         fragment.analytics.logEventWithData(
            EventCategory.ClickEvent,
            EventAction.ManageKeywordsFilter,
            mapOf("child_id" to fragment.childId)
        )
    }
}
