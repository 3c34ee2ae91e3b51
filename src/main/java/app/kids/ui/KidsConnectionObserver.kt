/*
 * Turns location-permission request results into analytics events and dialogs for KidsFragment.
 * collect suspends while the requester's state flow is collected and feeds every emission to
 * KidsConnectionStateHandler. The handler picks what to do from the state's subtype.
 */
package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import app.core.LocationPermissionRequester
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the permission request results for KidsFragment.
 */
class KidsConnectionObserver(private val fragment: KidsFragment) {

    suspend fun collect() {
        // Without a requester, this returns at once and nothing is collected.
        val state = fragment.locationPermissionRequester?.state ?: return
        state.collect(KidsConnectionStateHandler(fragment))
    }

    /**
     * Handles each permission request result.
     */
    class KidsConnectionStateHandler(private val fragment: KidsFragment) : FlowCollector<LocationPermissionRequester.PermissionState?> {
        /**
         * Granted and null values trigger nothing. Denied logs Deny and shows the
         * unprotected-child dialog. ShowRationale logs Cancelled and Unknown logs Deny, and both
         * then show the notification-permission dialog.
         */
        override suspend fun emit(value: LocationPermissionRequester.PermissionState?) {
            val state = value
            if (state is LocationPermissionRequester.PermissionState.Granted) {
                // Nothing to do for this state.
            } else if (state is LocationPermissionRequester.PermissionState.Denied) {
                fragment.analytics.logEvent(
                    EventType.NotificationPermissionChoiceEvent,
                    TrackedEvent.Deny
                )
                // This uses the children held in the flow right now. It is the call that
                // KidsObserversCollector skips when it launches the permission prompt.
                fragment.showUnprotectedChildDialog(fragment.sessionManager.childrenFlow.value)
            } else if (state is LocationPermissionRequester.PermissionState.ShowRationale) {
                fragment.analytics
                    .logEvent(EventType.NotificationPermissionChoiceEvent, TrackedEvent.Cancelled)
                fragment.showNotificationPermissionDialog()
            } else if (state is LocationPermissionRequester.PermissionState.Unknown) {
                fragment.analytics
                    .logEvent(EventType.NotificationPermissionChoiceEvent, TrackedEvent.Deny)
                fragment.showNotificationPermissionDialog()
            }
        }
    }
}
