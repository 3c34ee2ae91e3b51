/*
 * Contract for the custom event sink: user-property batches, named events with JSON properties,
 * user id and keyed callbacks.
 */
package app.analytics

import app.core.SetupAnalyticsAndRun
import org.json.JSONObject

interface EventSink {
    fun sendEvents(event: JSONObject)
    fun logEvent(name: String, type: String, properties: JSONObject?)
    fun setUserId(uid: String?)
    fun registerCallback(key: String?, callback: SetupAnalyticsAndRun)
}
