package app.kids.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.model.ProfileAction

/**
 * Child action sheet row that connects the child's device: logs the click, hands
 * ProfileAction.CONNECT_LINK with the sheet's child to the host's listener (when both are set) and
 * closes the sheet.
 */
internal class ConnectProfileClick(private val sheet: ChildActionSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyKidsConnect, "method:${sheet.source}")
        sheet.child?.let { child -> sheet.listener?.onChildAction(ProfileAction.CONNECT_LINK, child) }
        sheet.dismiss()
    }
}
