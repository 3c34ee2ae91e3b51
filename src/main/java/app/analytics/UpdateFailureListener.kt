package app.analytics

import app.logging.Logger
import app.monitor.e_2
import app.monitor.p_2
import org.json.JSONObject

class UpdateFailureListener(
        private val owner: IterableTracker,
        private val email: String,
        private val callback: () -> Unit,
) : p_2 {
    /**
     * callback always runs at the end, whether or not the session was rebound.
     */
    override fun a(data: JSONObject?, reason: String) {
        Logger.debug("Error update looks like exist user reason:$reason, data:$data", "ITERABLE")
        // Bind the Iterable session to this email unless it is already the current one
        if (!owner.debuggable) {
            // Nothing is changed unless the build is non-debuggable and the owner is initialized.
            if (owner.initialized) {
                val iterableApi = e_2.p
                val isEmailEquals = iterableApi.d == email
                if (!isEmailEquals) {
                    iterableApi.g()
                    iterableApi.d = email
                    iterableApi.e = null
                    iterableApi.j()
                    if (!iterableApi.f()) {
                        iterableApi.i(false)
                    } else {
                        iterableApi.b().a()
                    }
                }
                Logger.debug("Init session with email:$email", "ITERABLE")
            }
        }

        callback.invoke()
    }
}
