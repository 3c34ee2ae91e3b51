package app.kids.ui

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

internal class DismissCloseClick(private val dialog: ChildPairingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.analytics.logEventWithData(
            EventType.ClickEvent,
            TrackedEvent.EmailAndroidToIphonePairing
        )

        // Cancellation is reported only when a listener is set. dismiss() always runs, after the event
        // is logged.
        dialog.pairingListener?.onPairingCancelled()
        dialog.dismiss()
    }
}
