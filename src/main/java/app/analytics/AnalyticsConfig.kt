/*
 * Builds the shared EventClient once, at construction: it starts the event store, then hands the
 * store and its name to the client.
 */
package app.analytics

import android.app.Application
import android.content.pm.ApplicationInfo
import app.analytics.events.EventStore
import app.tracking.EventClient

class AnalyticsConfig(
    application: Application,
    eventStore: EventStore,
    val debugMode: Boolean,
) {
    val tracker: EventClient

    init {
        // Read from the manifest flag and kept apart from the debugMode passed in; only this value
        // reaches the client config.
        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        eventStore.start()
        val trackUrl = "https://events.example/"
        tracker = EventClient(
            EventClient.Config(trackUrl, eventStore.name, debuggable),
            eventStore
        )
    }

    companion object {
        // The flex window of the periodic keep-alive work.
        const val KEEP_ALIVE_FLEX_INTERVAL_IN_MINUTES = 15
    }
}
