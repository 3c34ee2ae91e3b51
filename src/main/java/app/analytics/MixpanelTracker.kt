/*
 * Sends analytics events to Mixpanel in non-debuggable builds. The init block records whether
 * tracking is on and builds the property builder. When tracking is on, it also creates the
 * Mixpanel instance and points it at the server from regionalStore. Every method checks tracking
 * before touching mixpanel, because the lateinit field is assigned only on that path. Events are
 * enriched through EventPropertiesBuilder before they are sent.
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import app.analytics.events.RegionalEventStore
import app.analytics.properties.EventPropertiesBuilder
import app.logging.Logger
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
import org.json.JSONObject

class MixpanelTracker(
    application: Application,
    regionalStore: RegionalEventStore,
    serviceName: String
) : EventTracker2 {

    /**
     * Fixed at construction as the inverse of the debuggable flag.
     */
    private val tracking: Boolean
    private val eventBuilder: EventPropertiesBuilder
    /**
     * Reading it while tracking is false throws, because it is never assigned then.
     */
    private lateinit var mixpanel: MixpanelAPI

    init {
        val debuggable = application.applicationInfo.flags and FLAG_DEBUGGABLE != 0
        tracking = !debuggable

        // The installed version name becomes service_version in the configuration passed to
        // Mixpanel.
        val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName
        val configuration = JSONObject().apply {
            put("service_name", serviceName)
            put("service_version", version)
            put("environment", "production")
        }

        eventBuilder = EventPropertiesBuilder(application, regionalStore)

        if (tracking) {
            // One instance per token and application context; Mixpanel creates none without the
            // INTERNET permission.
            val token = regionalStore.url
            val instance: MixpanelAPI? = MixpanelAPI.getInstance(application, token, configuration, false)
            // Throws when the permission check failed, because instance then stays null.
            mixpanel = instance!!

            val serverUrl = regionalStore.region
            mixpanel.setServerURL(serverUrl)
            mixpanel.setUseIpAddressForGeolocation(true)
            mixpanel.setEnableLogging(false)
            MPLog.setLevel(MPLog.NONE)
        }
    }

    override fun identify(userId: String) {
        if (tracking)
            mixpanel.identify(userId, true)
        Logger.log("[Analytics Mix] identify:$userId", "MIXPANEL_TRACKER")
    }

    override fun track(eventName: String, eventType: String, eventData: String?, properties: JSONObject) {
        if (tracking) {
            // Base properties keep insertion order. For example, eventname "open" and type "tap"
            // with non-null eventData give four entries, and a null eventData gives three.
            val props = linkedMapOf(
                "eventname" to eventName,
                "type" to eventType,
                "product" to "sampleproduct"
            ).apply {
                if (eventData != null)
                    put("eventdata", eventData)
            }

            // The base map and the caller's properties are combined into the JSON that is sent.
            val propertiesJson = eventBuilder.build(props, null, properties)
            // The event is dropped while tracking is opted out.
            if (!mixpanel.hasOptedOutTracking())
                mixpanel.track(eventName, propertiesJson)
            // This log runs in tracking builds even when the event was dropped by the opt-out
            // check.
            Logger.log("[Analytics Mix]  send event:$eventName, data: $propertiesJson", "MIXPANEL_TRACKER")
        }
    }

    /**
     * Nothing happens in debug builds. Otherwise it calls Mixpanel reset, which clears the stored
     * identity.
     */
    override fun flush() {
        if (!tracking)
            return

        mixpanel.reset()
    }
}
