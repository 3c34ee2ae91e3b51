package app.analytics.properties

import android.content.Context
import app.analytics.events.EventStore
import org.json.JSONObject

/**
 * Builds the properties of one event: the store's common values first, then the event's own
 * values, then any extra values and finally the caller's JSON properties. A later key replaces an
 * earlier one of the same name.
 */
class EventPropertiesBuilder(
    private val context: Context,
    private val store: EventStore
) {

    fun build(
        event: Map<String, Any?>,
        extra: Map<String, Any?>?,
        properties: JSONObject?
    ): JSONObject {
        val json = JSONObject()
        for ((key, value) in store.toMap()) {
            json.put(key.toString(), value)
        }
        for ((key, value) in event) {
            json.put(key, value)
        }
        extra?.forEach { (key, value) -> json.put(key, value) }
        properties?.keys()?.forEach { key -> json.put(key, properties.opt(key)) }
        return json
    }
}
