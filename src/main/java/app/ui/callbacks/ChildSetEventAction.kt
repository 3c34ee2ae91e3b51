/*
 * No-argument callback that logs a click event for the screen-time general popup, tagged "set" and
 * carrying the child id.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.injection.EditAppTimeDialogFragment

class ChildSetEventAction(private val vm: EditAppTimeDialogFragment, private val child:
String):
        () -> Unit {

    override fun invoke() {
        vm.analytics.logEvent(EventType.ClickEvent, TrackedEvent.ScreentimeGeneralPopupCancel,
            "set", mapOf<String, String>("child_id" to child))

    }
}
