package app.kids.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.model.ProfileAction

/**
 * Child action sheet row that opens the child's profile for editing: logs the click, hands
 * ProfileAction.SHARE with the sheet's child to the host's listener (when both are set) and closes
 * the sheet.
 */
internal class EditProfileClick(private val sheet: ChildActionSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyKidsEditChild, "method:${sheet.source}")
        sheet.child?.let { child -> sheet.listener?.onChildAction(ProfileAction.SHARE, child) }
        sheet.dismiss()
    }
}
