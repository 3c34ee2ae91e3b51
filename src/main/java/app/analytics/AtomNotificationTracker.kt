/*
 * Sends notification events to a remote event endpoint and logs each one locally. The EventClient
 * is built once from the app's debuggable flag, and track posts the six fields only in
 * non-debuggable builds, so debug builds just log.
 */
package app.analytics

import android.app.Application
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import app.di.NotificationsAnalyticsParams
import app.logging.Logger
import app.tracking.EventClient

class AtomNotificationTracker(
    application: Application,
    params: NotificationsAnalyticsParams
) : NotificationTracker {

    /**
     * True when the app is built debuggable; it is also passed into the client config.
     */
    private val debuggable = application.applicationInfo.flags and FLAG_DEBUGGABLE != 0
    private val client = EventClient(EventClient.Config("https://track.atom-ds.com/", "fk_notifications", debuggable), params)

    override fun track(eventName: String, eventType: String, feature: String, title: String, description: String, message: String) {
        // Debug builds never send, so test runs add no remote data.
        if (!debuggable) {
            client.send(
                linkedMapOf(
                    "eventname" to eventName,
                    "type" to eventType,
                    "feature" to feature,
                    "title" to title,
                    "description" to description,
                    "message" to message
                ), null
            )
        }

        // The log runs on both paths, so debug builds still show every event.
        Logger.info("Notification Event: $eventName.$eventType.$feature.$title.$description.$message", "ANALYTICS")
    }
}
