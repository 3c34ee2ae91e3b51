/*
 * Connects billing client setup to a suspended caller: the setup callback resumes the given
 * continuation with true for response code 0 and false for any other code, and logs either
 * outcome, while a disconnect only logs whether the client is ready.
 */
package billing

import app.logging.Logger
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.evnevo.familykeeper.parent.data.billing.BillingLifecycleManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class BillingConnectionListener(
    private val manager: BillingLifecycleManager,
    private val continuation: Continuation<Boolean>
) : BillingClientStateListener {
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == 0) {
            continuation.resume(true)
            Logger.info(
                "Success connect to billing API result: ${result.responseCode}, message: ${result.debugMessage}",
                "BILLING"
            )
        } else {
            continuation.resume(false)
            Logger.error(
                "Error connect to billing API result: ${result.responseCode}, message: ${result.debugMessage}",
                "BILLING"
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        // A disconnect neither resumes the continuation nor reconnects; it reads isReady from the
        // manager's client only for the log.
        val isReady = manager.billingClient.isReady
        Logger.info("Check billing connection:$this state is $isReady", "BILLING")
    }
}
