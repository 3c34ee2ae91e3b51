/*
 * Keeps an in-memory record of which analytics events the stored SDK configuration marks as
 * deprecated, and removes those events from outgoing event lists. loadDeprecatedEvents parses the
 * config JSON for the current application id and rebuilds deprecatedEventNames and
 * deprecatedEvents from its keys. filterDeprecatedEvents then drops every event whose name is in
 * that set, but only while enabled is true. Both methods return early when CrashGuard reports the
 * class as disabled.
 */
package analytics.deprecation

import analytics.model.AnalyticsEvent
import app.crash.CrashGuard
import app.ui.handlers.ConfigStore
import app.ui.handlers.JsonHelpers
import login.SdkContext
import org.json.JSONObject

object DeprecatedEvents {

    /**
     * Holds the events that are not fully deprecated, each with the parameter names its config
     * entry lists as deprecated.
     */
    @JvmField
    val deprecatedEvents = ArrayList<DeprecatedEvent>()
    @JvmField
    val deprecatedEventNames = HashSet<String>()

    //set true if deprecated events are enabled
    @JvmField
    var enabled = false

    /**
     * Filter event that is deprecated according to SDK configuration
     */
    @JvmStatic
    fun filterDeprecatedEvents(events: ArrayList<AnalyticsEvent>) {
        if (CrashGuard.isDisabled(DeprecatedEvents::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removing through the iterator lets events be dropped during the walk without a
            // ConcurrentModificationException.
            val eventsIterator = events.iterator()
            while (eventsIterator.hasNext()) {
                val event = eventsIterator.next()
                //remove deprecated events
                if (deprecatedEventNames.contains(event.name)) {
                    eventsIterator.remove()
                }
            }
        } catch (e: Throwable) {
            CrashGuard.report(DeprecatedEvents::class.java, e)
        }
    }

    /**
     * Fetch the deprecated events configuration
     */

    @Synchronized
    fun loadDeprecatedEvents() {
        if (CrashGuard.isDisabled(this)) {
            return
        }
        try {
            var saveId = SdkContext.getApplicationId()
            // With no stored config or an empty JSON string, the method returns before clearing,
            // so the previous entries stay in effect.
            val settings = ConfigStore.getConfig(saveId, false) ?: return
            val settingsJSON = settings.json
            if (settingsJSON.isNullOrEmpty()) {
                return
            }
            // A parse failure throws JSONException before the clears run, so that also leaves the
            // old entries intact.
            val resultJSON = JSONObject(settingsJSON)

            deprecatedEvents.clear()
            deprecatedEventNames.clear()

            val keysItr = resultJSON.keys()
            while (keysItr.hasNext()) {
                val eventName = keysItr.next()
                val eventJSON = resultJSON.getJSONObject(eventName) ?: continue
                // optBoolean treats a missing flag as false; for example
                // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} yields names
                // {a} and one DeprecatedEvent b with params [x].
                if (eventJSON.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(eventName)
                } else {
                    val deprecatedParams = eventJSON.optJSONArray("deprecated_param")
                    var deprecatedParamList: MutableList<String>? = mutableListOf()
                    val deprecated = DeprecatedEvent(eventName, deprecatedParamList as ArrayList<String>)
                    if (deprecatedParams != null) {
                        deprecated.deprecatedParams = JsonHelpers.toStringList(deprecatedParams)
                    }
                    deprecatedEvents.add(deprecated)
                }
            }
        } catch (e: Exception) {
            // ignore
        } catch (e: Throwable) {
            // Exceptions are swallowed by the catch above, so only Errors reach this report.
            CrashGuard.report(this, e)
        }
    }

    /**
     * Starts with the empty list passed in, which is replaced when the config entry has a
     * deprecated_param array.
     */
    class DeprecatedEvent(
        val name: String,
        deprecatedParams: ArrayList<String>
    ) {
        var deprecatedParams: List<String> = deprecatedParams
    }

}
