/*
 * Success handler for an Iterable update that logs a debug line and runs the callback, ignoring
 * the returned data.
 */
package app.analytics

import app.logging.Logger
import com.iterable.iterableapi.IterableHelper
import org.json.JSONObject

class UpdateSuccessListener(private val callback: () -> Unit) : IterableHelper.SuccessHandler {
    override fun onSuccess(data: JSONObject) {
        Logger.debug("Susses update iterable email", "ITERABLE")
        callback.invoke()
    }
}
