/*
 * Declares the app's analytics entry point, which callers use to log events, set the user id,
 * flush and send user properties; the parameters with null defaults let callers leave out data,
 * properties and tracks.
 */
package app.analytics

import app.analytics.events.EventType
import app.analytics.events.EventType.AliveEvent
import app.analytics.events.TrackedEvent
import app.analytics.events.UserProperty
import app.core.SetupAnalyticsAndRun

interface AnalyticsHub {

    fun registerCallback(key: String, callback: SetupAnalyticsAndRun)

    fun logFeatureEvent(
        event: String,
        eventType: String,
        feature: String,
        title: String,
        description: String,
        message: String
    )

    fun flush()

    fun setUserId(uid: String)

    fun logCycleEvent(event: AliveEvent, cycle: String, eventData: String)

    fun logEvent(
        event: EventType,
        eventType: TrackedEvent,
        data: String? = null,
        properties: Map<String, Any>? = null,
        tracks: Map<String, String>? = null
    )

    fun clearUser(uid: String)

    /**
     * Same as logEvent with no data and no tracks; eventType defaults to
     * TrackedEvent.EmptyName.
     */
    fun logEventWithData(
        event: EventType,
        eventType: TrackedEvent = TrackedEvent.EmptyName,
        properties: Map<String, Any>? = null
    )

    /**
     * Keys are UserProperty values, and the LinkedHashMap keeps insertion order, so properties are
     * handled in the order they were added.
     */
    fun sendEvents(properties: LinkedHashMap<UserProperty, Any?>)
}
