/*
 * Collects the account view model's pairing state and, on each successful result, opens the
 * current subscription vendor's cancel URL in a browser; every other result is ignored.
 */
package app.ui.callbacks

import app.filter.ApiResult
import app.auth.BrowserUtils
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import kotlinx.coroutines.flow.FlowCollector

class MyAccountObserverCoroutine2(val act: MyAccountActivity) {
    suspend fun run(){
        // collect suspends for as long as the flow emits, so run returns only when the flow
        // completes or the calling coroutine is cancelled.
        act.accountViewModel.pairingState.collect(SubscriptionEventCollector(act))
    }

    class SubscriptionEventCollector(val act: MyAccountActivity) :
        FlowCollector<ApiResult<Boolean>> {
        override suspend fun emit(value: ApiResult<Boolean>) {
            when (value) {
                is ApiResult.SuccessResult -> {
                    // A missing subscription state, vendor or cancel URL means no browser is
                    // opened.
                    act.userStateManager.subscriptionStateFlow.value?.let { subscriptionState ->
                        subscriptionState.vendor?.cancelUrl?.let { cancelUrl ->
                            BrowserUtils.openUrl(
                                act, cancelUrl
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
