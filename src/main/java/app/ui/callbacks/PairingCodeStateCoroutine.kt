/*
 * Shows the pairing code dialog once code generation succeeds. observe collects the view model's
 * flowState with the nested collector. Every emission, including null, is logged under a
 * pairing-process tag. Only a SuccessResult opens the dialog, built from the activity's child id
 * and name and the code held by the view model's pairingFlowManager. Its callback finishes the
 * activity with its result. All other states only get logged.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity
import app.kids.ui.PairingCodeFragment
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger
import app.filter.ApiResult
import utils.tagOf as tagName

class PairingCodeStateCoroutine(private val activity: GeneratePairingCodeActivity) {

    suspend fun observe() {
        activity.viewModel.flowState.collect(PairingStateCollector(activity))
    }

    class PairingStateCollector(private val activity: GeneratePairingCodeActivity) :
        FlowCollector<ApiResult<*>?> {
        override suspend fun emit(value: ApiResult<*>?) {
            Logger.log("Paring state: $value", "CHILD_PAIR_PROCESS")
            // The code shown is read from pairingFlowManager at this moment, not taken from the
            // success body.
            if (value is ApiResult.SuccessResult<*>) {
                //If the code generation is successful, show the pairing code
                PairingCodeFragment.newInstance(
                    activity.childId,
                    activity.childName,
                    activity.viewModel.pairingFlowManager.pairingCode,
                    false
                ) {
                    // Leaving the code dialog closes this screen with its result.
                    activity.finishWithResult()
                }
                .apply {
                    // A non-cancelable dialog is not dismissed by the back button or by touches
                    // outside it.
                    setCancelable(false)
                    // Every SuccessResult emitted shows a new instance under this tag.
                    show(this@PairingStateCollector.activity.supportFragmentManager, tagName(PairingCodeFragment))
                }
            }
        }
    }
}
