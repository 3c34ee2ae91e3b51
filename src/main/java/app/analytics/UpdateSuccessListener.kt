package app.analytics

import app.logging.Logger
import app.monitor.s_2
import org.json.JSONObject

/**
 * Logs the update and runs callback; data is not read.
 */
class UpdateSuccessListener(private val callback: () -> Unit) : s_2 {
    override fun a(data: JSONObject) {
        Logger.debug("Susses update iterable email", "ITERABLE")
        callback.invoke()
    }
}
