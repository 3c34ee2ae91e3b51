/*
 * Starts pairing-code generation when the view model's isGenerating flag is true. Each true
 * emission logs a generate-code flow event and then asks the view model to request a code for the
 * activity's child. False emissions do nothing.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity
import kotlinx.coroutines.flow.FlowCollector

class PairingCodeSuccessCoroutine(private val activity: GeneratePairingCodeActivity) {

    suspend fun observe() {
        activity.viewModel.isGenerating.collect(PairingCodeSuccessCollector(activity))
    }


    class PairingCodeSuccessCollector(
        private val activity: GeneratePairingCodeActivity
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                activity.analytics.logEvent(
                    EventType.FlowEvent,
                    TrackedEvent.GenerateCode
                )
                // Each true value issues one request, so repeated true values request again unless
                // the flow itself drops repeats.
                activity.viewModel.requestPairingCode(activity.childId)
            }

        }
    }
}
