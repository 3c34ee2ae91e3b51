package app.analytics

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.os.Message
import app.analytics.events.RegionalEventStore
import app.analytics.properties.EventPropertiesBuilder
import app.logging.Logger
import org.json.JSONObject

/**
 * Sends events to Mixpanel only in non-debuggable builds. Debug builds skip setup, so mixpanel
 * stays uninitialized and every method checks tracking first.
 */
class MixpanelTracker(
    application: Application,
    regionalStore: RegionalEventStore,
    serviceName: String
) : EventTracker2 {

    private val tracking: Boolean
    private val eventBuilder: EventPropertiesBuilder
    private lateinit var mixpanel: nc.f_2

    init {
        val debuggable = application.applicationInfo.flags and FLAG_DEBUGGABLE != 0
        tracking = !debuggable

        val version = application.packageManager.getPackageInfo(application.packageName, 0).versionName
        val configuration = JSONObject().apply {
            put("service_name", serviceName)
            put("service_version", version)
            put("environment", "production")
        }

        eventBuilder = EventPropertiesBuilder(application, regionalStore)

        if (tracking) {
            // One instance per token and application context
            val token = regionalStore.url
            var instance: nc.f_2? = null
            if (token != null) {
                val instances = nc.f_2.k
                // Locking the shared map keeps concurrent constructors from creating two instances
                // for one key.
                synchronized(instances) {
                    val applicationContext = application.applicationContext
                    if (nc.f_2.m == null)
                        nc.f_2.m = nc.f_2.l.a(application, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                    @Suppress("UNCHECKED_CAST")
                    var contextInstances = instances[token] as MutableMap<Context, nc.f_2>?
                    if (contextInstances == null) {
                        contextInstances = HashMap()
                        instances[token] = contextInstances
                    }
                    instance = contextInstances[applicationContext]
                    if (instance == null) {
                        val packageManager = applicationContext.packageManager
                        val packageName = applicationContext.packageName
                        // Without the INTERNET permission, or when it cannot be checked, no
                        // instance is created.
                        val hasInternetPermission = if (packageManager != null && packageName != null) {
                            if (packageManager.checkPermission("android.permission.INTERNET", packageName) == 0) {
                                true
                            } else {
                                v7.a_2.Z(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                                )
                                false
                            }
                        } else {
                            v7.a_2.Z(
                                "MixpanelAPI.ConfigurationChecker",
                                "Can't check configuration when using a Context with null packageManager or packageName"
                            )
                            false
                        }
                        if (hasInternetPermission) {
                            val created = nc.f_2(applicationContext, nc.f_2.m, token, configuration)
                            instance = created
                            nc.f_2.i(application, created)
                            contextInstances[applicationContext] = created
                        }
                    }
                    nc.f_2.b(application)
                }
            }
            // Throws when the token is null or the permission check failed, because instance then
            // stays null.
            mixpanel = instance!!

            val serverUrl = regionalStore.region
            val config = mixpanel.c
            // Each endpoint is the region base plus a path; for example, region "R" gives
            // "R/track/".
            config.j = nc.c_2.a("$serverUrl/track/", config.p)
            config.k = nc.c_2.a("$serverUrl/engage/", config.p)
            config.l = nc.c_2.a("$serverUrl/groups/", config.p)

            config.p = true
            config.j = nc.c_2.a(config.j, true)
            config.k = nc.c_2.a(config.k, true)
            config.l = nc.c_2.a(config.l, true)

            nc.c_2.s = false
            v7.a_2.j = Int.MAX_VALUE
        }
    }

    override fun identify(userId: String) {
        if (tracking)
            mixpanel.h(userId, true)
        Logger.log("[Analytics Mix] identify:$userId", "MIXPANEL_TRACKER")
    }

    override fun track(eventName: String, eventType: String, eventData: String?, properties: JSONObject) {
        if (tracking) {
            // Insertion order is kept. eventdata is added last, and only when it is non-null.
            val props = linkedMapOf(
                "eventname" to eventName,
                "type" to eventType,
                "product" to "sampleproduct"
            ).apply {
                if (eventData != null)
                    put("eventdata", eventData)
            }

            val propertiesJson = eventBuilder.build(props, null, properties)
            // The event is dropped whenever mixpanel.g() returns true.
            if (!mixpanel.g())
                mixpanel.k(eventName, propertiesJson, false)
            Logger.log("[Analytics Mix]  send event:$eventName, data: $propertiesJson", "MIXPANEL_TRACKER")
        }
    }

    override fun flush() {
        if (!tracking)
            return

        val people = mixpanel.g
        people.b()
        val messages = mixpanel.d()
        val task = nc.a_2.c_2(mixpanel.e)
        val message = Message.obtain()
        message.what = 7
        message.obj = task
        messages.a.b(message)
        mixpanel.h(people.c(), false)
        mixpanel.c()
    }
}
