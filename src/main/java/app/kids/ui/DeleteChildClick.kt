package app.kids.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.model.ProfileAction

/**
 * Child action sheet row that deletes the child: logs the click, hands ProfileAction.DELETE with
 * the sheet's child to the host's listener (when both are set) and closes the sheet.
 */
internal class DeleteChildClick(private val sheet: ChildActionSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyKidsDeleteChild, "method:${sheet.source}")
        sheet.child?.let { child -> sheet.listener?.onChildAction(ProfileAction.DELETE, child) }
        sheet.dismiss()
    }
}
