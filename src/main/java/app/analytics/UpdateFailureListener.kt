/*
 * Failure handler for an Iterable user update: it logs the reason and data, may set the Iterable
 * email, then runs the callback.
 */
package app.analytics

import app.logging.Logger
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableHelper
import org.json.JSONObject

class UpdateFailureListener(
        private val owner: IterableTracker,
        private val email: String,
        private val callback: () -> Unit,
) : IterableHelper.FailureHandler {
    override fun onFailure(reason: String, data: JSONObject?) {
        Logger.debug("Error update looks like exist user reason:$reason, data:$data", "ITERABLE")
        // Bind the Iterable session to this email unless it is already the current one
        if (!owner.debuggable) {
            if (owner.initialized) {
                IterableApi.getInstance().setEmail(email)
                Logger.debug("Init session with email:$email", "ITERABLE")
            }
        }

        callback.invoke()
    }
}
