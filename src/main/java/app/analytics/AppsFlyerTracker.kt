/*
 * Wraps the AppsFlyer SDK singleton behind EventTracker: the constructor initialises it with an
 * AttributionListener, setUserId sets the customer id and starts it, and logEvent sends events,
 * each only when enabled; logEvent writes its debug log line in every case.
 */
package app.analytics

import android.content.Context
import app.logging.Logger
import com.appsflyer.AppsFlyerLib

// Build type of this variant; AppsFlyer only runs in release builds
private const val BUILD_TYPE = "release"

class AppsFlyerTracker(
    private val context: Context,
    devKey: String,
    callback: (String) -> Unit,
) : EventTracker {

    private val appsFlyerLib = AppsFlyerLib.getInstance()
    /**
     * Compares the file-level constant with a literal, so the value is fixed for the build
     * variant.
     */
    private val enabled = BUILD_TYPE == "release"

    init {
        if (enabled) appsFlyerLib.init(devKey, AttributionListener(callback), context)
    }

    override fun setUserId(uid: String) {
        if (enabled) {
            appsFlyerLib.apply {
                setCustomerUserId(uid)
                start(context)
            }
        }
    }

    override fun logEvent(
        event: String,
        eventType: String,
        tracks: String?,
        properties: Map<String, Any>?
    ) {
        // An empty eventType leaves the name as event; otherwise purchase and done give
        // purchase_done.
        val eName = if (eventType.isNotEmpty()) {
            event + "_" + eventType
        } else {
            event
        }
        if (enabled) {
            val params: MutableMap<String, Any?> = mutableMapOf()
            tracks?.let { params["eventdata"] = it }

            // Added after eventdata, so a property with that key replaces the tracks text.
            properties?.let { params.putAll(it) }
            appsFlyerLib.logEvent(context, eName, params)
        }

        val tracksDump = StringBuilder()
            .append("AppsFlyer event:")
            .append(eName).append(".")
            .append(tracks ?: "").append(".")
            .append(properties ?: "")
        Logger.debug("$tracksDump", "APPS_FLYER")
    }
}
