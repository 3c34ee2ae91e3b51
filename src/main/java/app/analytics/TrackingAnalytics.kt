/*
 * Reports alive-status notification events through its own EventClient, built in the constructor
 * with a fixed store name and the app's debuggable flag as debug mode.
 */
package app.analytics

import android.app.Application
import android.content.pm.ApplicationInfo
import app.common.AliveStatusProvider
import app.logging.Logger
import app.tracking.EventClient

internal class TrackingAnalytics(application: Application, aliveStatusProvider: AliveStatusProvider) : AliveStatusTracker {
    private val tracker: EventClient
    private val debugMode = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    init {
        val trackUrl = "https://events.example/"
        tracker = EventClient(
            EventClient.Config(trackUrl, "fk_alive_status", debugMode),
            aliveStatusProvider
        )
    }

    override fun logNotificationEvent(eventName: String, cycle: String, eventData: String) {
        // Events are sent only when the app is not debuggable; the info log below is written in
        // both cases and orders the fields as name, data, cycle.
        if (!debugMode) {
            val props = linkedMapOf(
                Pair("eventname", eventName),
                Pair("cycle", cycle),
                Pair("eventdata", eventData)
            )
            tracker.send(props, null)
        }

        val tracksDump = StringBuilder()
            .append(eventName).append(".")
            .append(eventData).append(".")
            .append(cycle)
        Logger.info("Notification Event: $tracksDump", "ANALYTICS")
    }
}
