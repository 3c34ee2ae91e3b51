/*
 * Routes analytics calls to the tracking services passed to the constructor. In logEvent the flags
 * of the event and of its tracked type are merged, and each PropertyType present sends the event
 * to one service, so one call can reach several. The other methods forward user ids, feature and
 * cycle events, and user properties to fixed services, and maps become JSONObject through the
 * private toJsonObject helper.
 */
package app.analytics

import android.os.Bundle
import app.analytics.events.EventType
import app.analytics.events.EventType.AliveEvent
import app.analytics.events.PropertyType
import app.analytics.events.TrackedEvent
import app.analytics.events.UserProperty
import app.core.SetupAnalyticsAndRun
import app.logging.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONException
import org.json.JSONObject

class AnalyticsHubImpl(
    private val config: AnalyticsConfig,
    private val sink: AliveStatusTracker,
    private val iterable: NotificationTracker,
    private val firebase: FirebaseAnalytics,
    private val eventTracker: EventTracker,
    private val customSink: EventSink,
    private val appsFlyer: EventTracker2,
) : AnalyticsHub {

    override fun registerCallback(key: String, callback: SetupAnalyticsAndRun) {
        customSink.registerCallback(key, callback)
    }

    override fun logFeatureEvent(
        event: String,
        eventType: String,
        feature: String,
        title: String,
        description: String,
        message: String
    ) {
        // iterable gets the six raw strings; appsFlyer gets the four text fields as a JSON object
        // and no event data.
        iterable.track(event, eventType, feature, title, description, message)
        val data = linkedMapOf(
            Pair("feature", feature),
            Pair("title", title),
            Pair("description", description),
            Pair("message", message)
        )
        appsFlyer.track(event, eventType, null, data.toJsonObject())
    }

    override fun flush() {
        appsFlyer.flush()
    }

    override fun setUserId(uid: String) {
        appsFlyer.identify(uid)
    }

    override fun logCycleEvent(event: AliveEvent, cycle: String, eventData: String) {
        val name = event.name
        // The cycle event goes to the alive-status sink as plain strings and to appsFlyer with an
        // empty event type and cycle as its only property.
        sink.logNotificationEvent(name, cycle, eventData)
        val properties = linkedMapOf(Pair("cycle", cycle))
        appsFlyer.track(name, "", eventData, properties.toJsonObject())
    }

    override fun logEvent(
        event: EventType,
        eventType: TrackedEvent,
        data: String?,
        properties: Map<String, Any>?,
        tracks: Map<String, String>?
    ) {
        val eName = event.name
        val eProperties = event.properties
        val tName = eventType.name
        val tProperties = eventType.flags

        // Each block tests both flag sets, so a flag on either the event or its tracked type turns
        // that service on, and the blocks are independent: an event flagged LabelType and
        // DeviceType is both logged and sent to Firebase.
        if (eProperties.contains(PropertyType.LabelType) || tProperties.contains(PropertyType.LabelType)) {
            // A null or empty properties map gives null here, so the client gets no JSON payload
            // at all rather than an empty object.
            val dataJson = properties?.takeIf { it.isNotEmpty() }?.toJsonObject()
            // The client send happens only in debug mode; the log line below is written either
            // way.
            if (config.debugMode) {
                val params = linkedMapOf(
                    Pair("eventname", eName),
                    Pair("type", tName)
                )
                data?.let { params["eventdata"] = it }
                tracks?.let { params.putAll(it) }
                config.tracker.send(params, dataJson)
            }

            val eData = data ?: ""
            val pData = dataJson?.toString() ?: ""
            // Fields are joined with dots and missing parts become empty, so Open and Click with
            // no data, properties or tracks log as Open.Click followed by three dots.
            val tracksDump = StringBuilder()
                .append(eName).append(".")
                .append(tName).append(".")
                .append(eData).append(".")
                .append(pData).append(".")
                .append(tracks ?: "")
            Logger.info("Analytics Event: $tracksDump", "ANALYTICS")
        }

        if (eProperties.contains(PropertyType.SessionType) || tProperties.contains(PropertyType.SessionType)) {
            eventTracker.logEvent(eName, tName, data, properties)
        }
        if (eProperties.contains(PropertyType.DeviceType) || tProperties.contains(PropertyType.DeviceType)) {
            // For Open and Click the Firebase event is Open_Click, and every property value is
            // stored as its toString text.
            val fbName = eName + "_" + tName
            val fbProperties = Bundle()
            properties?.let {
                for (key in it.keys) {
                    fbProperties.putString(key, it.getValue(key).toString())
                }
            }
            // Put after the properties, so type and eventdata replace properties with those keys.
            fbProperties.putString("type", tName)
            fbProperties.putString("eventdata", data)
            firebase.logEvent(fbName, fbProperties)
        }
        if (eProperties.contains(PropertyType.UserType) || tProperties.contains(PropertyType.UserType)) {
            // A null properties map becomes an empty object; with org.json, putting null data
            // removes eventdata instead of storing a null.
            val itProperties = properties.toJsonObject()
            itProperties.put("type", tName)
            itProperties.put("eventdata", data)
            customSink.logEvent(eName, tName, itProperties)
        }
        if (eProperties.contains(PropertyType.EnvironmentType) || tProperties.contains(PropertyType.EnvironmentType)) {
            val appsProperties = properties.toJsonObject()
            appsFlyer.track(eName, tName, data, appsProperties)
        }
    }

    /**
     * The same uid goes to the custom sink, eventTracker and Firebase, where it is stored as the
     * DeviceIdProperty user property.
     */
    override fun clearUser(uid: String) {
        customSink.setUserId(uid)
        eventTracker.setUserId(uid)
        val name = UserProperty.DeviceIdProperty.name
        firebase.setUserProperty(name, uid)
    }

    override fun logEventWithData(
        event: EventType,
        eventType: TrackedEvent,
        properties: Map<String, Any>?,
    ) {
        logEvent(event, eventType, null, properties, null)
    }

    override fun sendEvents(properties: LinkedHashMap<UserProperty, Any?>) {
        // Only keys flagged DeviceType become Firebase user properties. Their values must be String
        // or null, or the cast throws.
        val googleProps = properties.filter { it.key.types.contains(PropertyType.DeviceType) }
        googleProps.keys.forEach { key ->
            val name = key.name
            val value = googleProps[key]
            firebase.setUserProperty(name, value as String?)
        }
        val cloudProps = properties.filter { it.key.types.contains(PropertyType.UserType) }
        // The custom sink gets one batch, and only when at least one key is flagged UserType.
        if (cloudProps.isNotEmpty()) {
            cloudProps.map { Pair(it.key.name, it.value as String?) }
                .toMap()
                .toJsonObject()
                .apply { customSink.sendEvents(this) }
        }
    }

    private companion object {
        /**
         * Returns an empty object for a null map; a value that put rejects is logged with its
         * stack trace and that key is left out.
         */
        private fun Map<String, Any?>?.toJsonObject(): JSONObject {
            if (this == null) return JSONObject()
            val jsonObject = JSONObject()
            this.keys.forEach { key ->
                this.getValue(key)
                    .let {
                        try {
                            jsonObject.put(key, it)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
            }
            return jsonObject
        }
    }
}
