package app.analytics

import android.app.Application
import android.content.pm.ApplicationInfo
import app.analytics.events.EventStore
import app.tracking.EventClient
import com.google.android.play.core.appupdate.d_2

class AnalyticsConfig(
    application: Application,
    eventStore: EventStore,
    val debugMode: Boolean,
) {
    val tracker: EventClient

    init {
        // The client uses the app's debuggable flag, which is independent of the debugMode
        // parameter.
        val debuggable = (application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        // eventStore is started before its name is read for the client.
        eventStore.start()
        val trackUrl = "https://events.example/"
        tracker = d_2.D(
            application,
            d_2.E(application, trackUrl, eventStore.getName(), debuggable),
            eventStore
        )
    }
}
