/*
 * Contract for identifying a user, tracking named events and flushing.
 */
package app.analytics

import org.json.JSONObject

interface EventTracker2 {

    fun identify(userId: String)

    fun track(eventName: String, eventType: String, eventData: String?, properties: JSONObject)

    fun flush()
}
