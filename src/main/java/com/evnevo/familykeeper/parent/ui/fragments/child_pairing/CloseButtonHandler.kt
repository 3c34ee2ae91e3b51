/*
 * Handles the close tap on the code screen: it logs a click event, then asks the host to finish
 * through the fragment's listener, which does nothing when no listener is attached.
 */
package com.evnevo.familykeeper.parent.ui.fragments.child_pairing

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

class CloseButtonHandler(val fragment: ChildPairingCodeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.AddChildPairX)
        fragment.listener?.onFinish()
    }
}
