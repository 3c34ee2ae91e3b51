/*
 * Logs an unprotected-connect click, then starts child pairing with the fragment's pending child
 * id and name, the same call KidsLocationClick makes when no permission is needed.
 */
package app.kids.ui

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

internal class KidsRetryAction(private val fragment: KidsFragment) : () -> Unit {
    override fun invoke() {
        fragment.analytics.logEventWithData(
            EventType.ClickEvent,
            TrackedEvent.MyKidsUnprotectedConnect
        )
        fragment.launchChildPairing(fragment.pendingPairingChildId, fragment.pendingPairingChildName)
    }
}
