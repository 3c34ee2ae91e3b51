/*
 * Turns each pairing API result on the child pairing screen into UI. Every value is logged first.
 * A success shows the pairing dialog for the child named in the activity's intent extras. A
 * failure whose message is PairingCrossPlatform opens a non-cancelable ChildPairingFragment
 * carrying the same child data and the view model's pairing code. Other failure messages, other
 * result kinds and null are ignored.
 */
package app.ui.callbacks

import app.kids.ui.ChildPairingFragment
import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity
import android.os.Bundle
import app.logging.Logger
import app.filter.ApiResult
import app.utils.CoroutineUtils
import kotlinx.coroutines.flow.FlowCollector

class ChildPairingStateCollector(
    private val activity: ChildPairingActivity
) : FlowCollector<ApiResult<*>?> {
    override suspend fun emit(value: ApiResult<*>?) {
        Logger.log("Paring state: $value", "CHILD_PAIR_PROCESS")
        when (value) {
            is ApiResult.SuccessResult -> {
                // Missing extras fall back to empty strings, so the dialog still shows when no
                // child id or name was passed.
                activity.showPairingDialog(
                    activity.intent.extras?.getString("ChildId") ?: "",
                    activity.intent.extras?.getString("ChildName") ?: "",
                    false
                )
            }
            is ApiResult.FailureResult -> {
                // Only this exact message text selects a branch, and any other message falls
                // through to the empty else.
                when (value.body.message) {
                    "PairingCrossPlatform" -> {
                        ChildPairingFragment()
                            .apply {
                                arguments = Bundle().apply {
                                    // Inside the fragment's apply block a bare activity would
                                    // resolve to the fragment's own getActivity, so the
                                    // collector's activity is reached through a qualified this.
                                    putString(
                                        "ChildId",
                                        this@ChildPairingStateCollector.activity.intent.extras?.getString("ChildId") ?: ""
                                    )
                                    putString(
                                        "ChildName",
                                        this@ChildPairingStateCollector.activity.intent.extras?.getString("ChildName") ?: ""
                                    )
                                    // The pairing code held by the view model's flow manager goes
                                    // under the PairingType key.
                                    putString(
                                        "PairingType", (this@ChildPairingStateCollector.activity.viewModel.pairingFlowManager.pairingCode)

                                    )
                                }
                                // Non-cancelable keeps the dialog from closing on back press or an
                                // outside tap.
                                isCancelable = false
                            }.show(
                                activity.supportFragmentManager,
                                CoroutineUtils.tagFor(ChildPairingFragment.Companion)
                            )
                    }
                    else -> {

                    }
                }
            }
            else -> {

            }
        }
    }
}
