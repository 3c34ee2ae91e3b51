/*
 * Polls the server for a child's public key, encrypts the parent's master key with it, and
 * delivers the result, publishing each stage to the manager's pairing state. run sets LOADING and
 * hands ChildKeyFetcher and ChildKeyResultAdapter to retryUntil. It then checks the returned
 * result again and takes one of three branches: a usable key, a cross_os refusal, or an error.
 * With a usable key it encrypts with RSA-OAEP, sends up to three times through
 * SendMasterKeyCoroutine and DoneResponseCheck, then logs analytics, may record the first-device
 * time, and refreshes user info after a delay. The nested classes are the function objects that
 * retryUntil calls.
 */
package app.di

import android.util.Base64
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.isNotNullOrEmpty
import app.extensions.retryUntil
import app.filter.ApiResult
import app.logging.Logger2
import app.state2.ErrorTypes
import app.state2.LoadState
import com.evnevo.familykeeper.domain.models.ErrorResponse
import com.evnevo.familykeeper.parent.data.responses.ChildKeyResponse
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.requests.MasterKeyBody
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Holds one child id for one pairing run. The manager supplies the state flow, repositories, prefs
 * and analytics that the rest of pairing shares.
 */
class ChildKeyPollingFlow(
    private val manager: PairingFlowManager,
    private val childId: String)
{



    suspend fun run(scope: CoroutineScope) {
        val childId = childId
        // A null or empty id publishes EMPTY and returns before any network call, so LOADING is
        // never shown.
        if(!childId.isNotNullOrEmpty()) {
            manager.mutablePairingState.value = ApiResult.ResponseState<Any>(LoadState.EMPTY)
            Logger2.error("startKeyPulling => Child Id is empty or null", "CHILD_PAIR_PROCESS")

            return
        }
        // LOADING is published before polling so observers can show progress while up to 100
        // attempts run.
        manager.mutablePairingState.value = ApiResult.ResponseState<Any>(LoadState.LOADING)


        // The arguments allow 100 lookups 3 000 ms apart, so the waits alone can add up to about
        // 300 s before an answer is given up on.
        val result = retryUntil(
            waitTimeInMillis = 3_000,
            maxIterations = 100,
            block = ChildKeyFetcher(scope, childId, manager),
            predicate = ChildKeyResultAdapter(ChildKeyValidator)
        )



        // Success + valid pKey
        val child = result as? ApiResult.SuccessResult<ChildKeyResponse>
        // The result is validated again here because it may be one that never passed the
        // predicate. A key-bearing response also needs success == true, otherwise it falls to the
        // final else.
        if (child != null && ChildKeyValidator(result) && child.body.success == true && child.body.key != null) {
            Logger2.info(
                message = "Success get child key",
                tag = "CHILD_PAIR_PROCESS"
            )


            // When the server sends no pairingType, the label "pairing_code" is used in the
            // analytics data later on.
            manager.pairingCode = child.body.pairingType ?: "pairing_code"

            manager.analytics.logEventWithData(
                event = EventType.FlowEvent.instance,
                eventType = TrackedEvent.ConnectingDevice.instance
            )

            // Stays empty unless the master-key delivery succeeds and the first-child pref is
            // unset.
            var isFirstChild = ""



            // key != null was checked in the condition above, so this !! cannot throw here.
            val publicKey = child.body.key!!
            // The version is sent as its decimal string, so a stored 3 becomes "3".
            val masterKeyVersion = manager.api.prefs.getInt(0, "MasterKeyVersion").toString()
            val masterKey = manager.api.masterKey

            // Encrypt the master key with the child's RSA public key
            val key = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP)))
            // The key is Base64 X.509 SubjectPublicKeyInfo. With OAEP/SHA-512, a 2048-bit key
            // accepts at most 256 − 2×64 − 2 = 126 plaintext bytes, so a longer UTF-8 master key
            // makes doFinal throw.
            val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            // NO_WRAP keeps the ciphertext on one line, with no line breaks inside the request
            // body.
            val cipherMasterKey = Base64.encodeToString(
                cipher.doFinal(masterKey.toByteArray(StandardCharsets.UTF_8)),
                Base64.NO_WRAP
            )

            // Delivery gets only 3 attempts, 3 000 ms apart, because the key is already in hand
            // and only the send can fail.
            val masterResult = retryUntil(
                waitTimeInMillis = 3_000,
                maxIterations = 3,
                block = SendMasterKeyCoroutine(manager, childId, cipherMasterKey, masterKeyVersion),
                predicate = DoneResponseCheck(DoneResponseValidator)
            )

            // This repeats DoneResponseValidator, since retryUntil's result is not trusted to have
            // passed the predicate.
            if (masterResult is ApiResult.SuccessResult && masterResult.body.done == true) {
                // The success result itself becomes the pairing state, not a LoadState marker.
                manager.mutablePairingState.value = masterResult
                // If the pref is missing or false, the suffix is added, for example "pairing_code"
                // becomes "pairing_code,first_child".
                isFirstChild = if(!manager.prefs.getBoolean("PrefIsFirstChildPaired", false)) ",first_child" else ""


                // The same event name, type and data are sent to the app's analytics and to
                // Smartlook below.
                manager.analytics.logEvent(
                    event = EventType.FlowEvent.instance,
                    eventType = TrackedEvent.DeviceConnected.instance,
                    data = manager.pairingCode + isFirstChild
                )
                Smartlook.instance.trackEvent(
                    TrackedEvent.DeviceConnected.instance.name,
                    Properties()
                        .putString("eventname", EventType.FlowEvent.instance.name)
                        .putString("type", TrackedEvent.DeviceConnected.instance.name)
                        .putString("eventdata", manager.pairingCode + isFirstChild))
                Logger2.info(
                    message = "Success send MasterKey to child",
                    tag = "CHILD_PAIR_PROCESS"
                )

                // Record the time the first device was added
                val userStateManager = manager.userStateManager
                // The device-added time is written only once, and only when the
                // AccountCreatedChildren set is empty. A user who already has children created
                // keeps no timestamp from here.
                if (!userStateManager.prefs.hasKey("UserStatusDeviceAddedTime")) {
                    val prefs = userStateManager.prefs
                    if (prefs.getStringSet("AccountCreatedChildren").isEmpty()) {
                        prefs.putLong(System.currentTimeMillis(), "UserStatusDeviceAddedTime")
                        userStateManager.updateUserStatus()
                    }
                }
                // run suspends here for the 6 s wait, so the pairing job stays active until user
                // info is refreshed.
                withContext(Dispatchers.IO) { PairingTimeoutCheck(manager).invoke() }


            }
            else{
                // Reached on a false done flag, a failure result, or all 3 attempts used up.
                manager.mutablePairingState.value = ApiResult.ResponseState<Any>(LoadState.ERROR)
                Logger2.info(
                    message = "Error send MasterKey to child: ${masterResult}",
                    tag = "CHILD_PAIR_PROCESS"
                )
            }

        } else if (child != null && ChildKeyValidator(result) && child.body.success == false && child.body.reason == "cross_os") {
            // A cross-platform refusal is reported as its own failure type, so the UI can tell it
            // apart from a generic error.
            manager.mutablePairingState.value = ApiResult.FailureResult<Any>(
                body = ErrorResponse(ErrorTypes.PairingCrossPlatform.name)
            )
        }else{

            // Covers failed lookups, polling that ran out, and a key that came with success other
            // than true.
            manager.mutablePairingState.value = ApiResult.ResponseState<Any>(LoadState.ERROR)
        }

    }



    /**
     * The per-attempt block given to retryUntil.
     */
    class ChildKeyFetcher(
        private val scope: CoroutineScope,
        private val childId: String,
        private val manager: PairingFlowManager
    ) : suspend () -> ApiResult<ChildKeyResponse> {
        override suspend operator fun invoke(): ApiResult<ChildKeyResponse>
        {

            // Once the scope is cancelled, each later attempt returns a local failure and sends no
            // request.
            if (!scope.isActive) {
                return ApiResult.FailureResult(
                    ErrorResponse()
                )
            }

            Logger2.info("Check child public key id:" + childId, "CHILD_PAIR_PROCESS")


            // The lookup runs on IO, while the caller stays on the manager's Main scope.
            return withContext(Dispatchers.IO) {
                ChildKeyLookup(manager, childId).invoke()
            }
        }


        class ChildKeyLookup(
            private val manager: PairingFlowManager,
            private val childId: String
        )
        {
            suspend operator fun invoke() : ApiResult<ChildKeyResponse> {

                // When offline, an empty ErrorResponse failure is returned. ChildKeyValidator
                // treats it as "not ready", so polling goes on.
                if (!manager.connectivity.isConnected()) {
                    return ApiResult.FailureResult(ErrorResponse())
                } else {
                    return manager.api.getChildKey(childId)
                }
            }
        }
     }



    /**
     * Waits a fixed 6 000 ms, then asks the account repository to refresh user info. If cancelled
     * during the delay, the refresh is skipped.
     */
    class PairingTimeoutCheck(private val manager: PairingFlowManager) {
        suspend operator fun invoke() {
            val timeout = 6_000L
            delay(timeout)

            manager.waiter.updateUserInfo()
        }
    }


    /**
     * One attempt to hand the encrypted master key to the child; offline it fails locally.
     */
    class SendMasterKeyCoroutine(
        private val manager: PairingFlowManager,
        private val childId: String,
        private val cipherMasterKey: String,
        private val masterKeyVersion: String
    ) : suspend () -> ApiResult<DoneResponse> {
        override suspend operator fun invoke(): ApiResult<DoneResponse> =
            withContext(Dispatchers.IO) {
                if (!manager.connectivity.isConnected()) {
                    ApiResult.FailureResult(ErrorResponse())
                } else {
                    // The ciphertext is always paired with the master-key version string read in
                    // run.
                    manager.api.updateMasterKey(childId, MasterKeyBody(cipherMasterKey, masterKeyVersion))
                }
            }
    }

    /**
     * The key counts as delivered only when the child answers done = true.
     */
    object DoneResponseValidator : (ApiResult<DoneResponse>) -> Boolean {
        override fun invoke(result: ApiResult<DoneResponse>): Boolean =
            result is ApiResult.SuccessResult && result.body.done == true
    }

    /**
     * Wraps the plain validator in the suspend predicate shape that retryUntil takes.
     */
    class DoneResponseCheck(
        private val validator: (ApiResult<DoneResponse>) -> Boolean
    ) : suspend (ApiResult<DoneResponse>) -> Boolean {
        override suspend operator fun invoke(result: ApiResult<DoneResponse>): Boolean = validator(result)
    }

    /**
     * Used both as the polling predicate and in run's branch tests, so each call adds another
     * response log line.
     */
    object ChildKeyValidator: (ApiResult<ChildKeyResponse>) -> Boolean {

        override fun invoke(childResult: ApiResult<ChildKeyResponse>): Boolean {
            Logger2.info(
                message = "Response: $childResult",
                tag = "CHILD_PAIR_PROCESS"
            )


            // Any failure or a blank pKey counts as the key not being ready yet; a cross_os refusal
            // ends polling.
            return childResult is ApiResult.SuccessResult &&
                    (childResult.body.key.isNotNullOrEmpty() ||
                        (childResult.body.success == false && childResult.body.reason == "cross_os"))

        }
    }

    /**
     * retryUntil hands the predicate Any. The cast checks only that the value is an ApiResult,
     * because generic arguments are erased, so any other type throws ClassCastException.
     */
    class ChildKeyResultAdapter(
        private val validator: (ApiResult<ChildKeyResponse>) -> Boolean
    ) : suspend (Any) -> Boolean {
        override suspend operator fun invoke(result: Any): Boolean {
            @Suppress("UNCHECKED_CAST")
            return validator(result as ApiResult<ChildKeyResponse>)
        }
    }

}
