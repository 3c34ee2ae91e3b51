/*
 * Handles a tap on the current-location card. When the fragment needs no location permission, it
 * starts child pairing with the pending child id and name and logs nothing. Otherwise it logs a
 * give-access click and shows the permission request dialog as a child of the fragment.
 */
package app.kids.ui

import android.os.Bundle
import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

internal class KidsLocationClick(
    private val fragment: KidsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!fragment.needsLocationPermission) {
            fragment.launchChildPairing(fragment.pendingPairingChildId, fragment.pendingPairingChildName)
            return
        }

        fragment.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.FeatureCardGiveAccess,
            "feature_type:current_location"
        )
        val permissionFragment = PermissionRequestFragment()
        val bundle = Bundle()
        // PermissionRequestFragment reads this "Source" back into its click event data.
        bundle.putString("Source", "current_location")
        permissionFragment.setArguments(bundle)
        permissionFragment.show(fragment.childFragmentManager, "PermissionRequestFragment")
    }
}
