/*
 * Keeps the shared pairing state and the dependencies that ChildKeyPollingFlow reaches through it.
 * mutablePairingState is written by the polling flow and read through pairingState.
 * childKeyPollingJob holds the running poll so stopChildKeyPolling or reset can cancel it.
 * pairingCode is overwritten during a run and read back for analytics.
 */
package app.di

import app.analytics.AnalyticsHub
import app.core.AppStorage
import app.core.SharedPreferencesStore
import app.filter.ApiResult
import app.logging.Logger2
import app.parent.repos.AccountRepository
import app.parent.repos.KeyRepository
import app.state2.LoadState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PairingFlowManager @Inject constructor(
    val api: KeyRepository,
    val userStateManager: UserStateManager,
    val waiter: AccountRepository,
    val connectivity: AppStorage,
    val analytics: AnalyticsHub,
    val prefs: SharedPreferencesStore
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others started in this
     * scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    var childKeyPollingJob: Job? = null
    /**
     * Starts as INITIALIZE; reset puts it back there.
     */
    val mutablePairingState = MutableStateFlow<ApiResult<*>?>(ApiResult.ResponseState<Any>(LoadState.INITIALIZE))
    val pairingState: StateFlow<ApiResult<*>?> = mutablePairingState
    /**
     * Overwritten by a successful key lookup, so a later run may start with an earlier run's
     * value.
     */
    var pairingCode: String = "pairing_code"


    /**
     * Stops any child-key polling and puts the pairing state back to INITIALIZE.
     */
    fun reset() {
        stopChildKeyPolling()
        mutablePairingState.value = ApiResult.ResponseState<Any>(LoadState.INITIALIZE)
    }

    /**
     * Cancels only an active job. The reference is kept, so a finished job is simply ignored on
     * the next call.
     */
    fun stopChildKeyPolling() {
        childKeyPollingJob?.let { job ->
            if(job.isActive) {
                Logger2.info("Stop child Key polling", "LIFECYCLE")

                job.cancel()
            }
        }

    }
}
