/*
 * Receives AppsFlyer conversion and attribution results and writes them to the log; on conversion
 * success it also reports a media source string to the callback given at construction.
 */
package app.analytics

import app.logging.Logger
import com.appsflyer.AppsFlyerConversionListener

class AttributionListener(
    private val callback: (String) -> Unit,
) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
        data?.let {
            // Falls back to af_status when media_source is absent, then to Unknown, so the
            // callback gets a string whenever data is non-null and is not called when data is
            // null.
            val mediaSource = it["media_source"] ?: it["af_status"] ?: "Unknown"
            val mediaString = mediaSource.toString()
            callback.invoke(mediaString)
            Logger.debug("AppsFlyer mediaSource:$mediaSource", "APPS_FLYER")
        }
        data?.forEach {
            val key = it.key
            val attribute = it.value
            Logger.debug("AppsFlyer attribute: [$key=$attribute]", "APPS_FLYER")
        }
    }

    override fun onConversionDataFail(data: String?) {
        Logger.error("AppsFlyer error getting conversion message: $data", "APPS_FLYER")
    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        data?.forEach {
            val key = it.key
            val attribute = it.value
            Logger.debug("AppsFlyer attribution: [$key=$attribute]", "APPS_FLYER")
        }
    }

    override fun onAttributionFailure(data: String?) {
        Logger.error("AppsFlyer attribution failure message: $data", "APPS_FLYER")
    }
}
