/*
 * Contract for trackers receiving a user id and named events.
 */
package app.analytics

interface EventTracker {
    fun setUserId(uid: String)
    fun logEvent(event: String, eventType: String, eventData: String?, properties: Map<String, Any>?)
}
