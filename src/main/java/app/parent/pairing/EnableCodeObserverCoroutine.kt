/*
 * Collects the view model's isGenerating flow. Each true value logs a generate-code flow event and
 * requests a pairing code for the fragment's childId. Because observe suspends until the flow
 * completes, it is meant to be launched in a coroutine of its own.
 */
package app.parent.pairing

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import kotlinx.coroutines.flow.FlowCollector

class EnableCodeObserverCoroutine(private val fragment: ChildPairingCodeFragment) {

    suspend fun observe() {
        fragment.viewModel.isGenerating.collect(
            collector = EnableCodeCollector(fragment),
        )
    }

    class EnableCodeCollector(private val fragment: ChildPairingCodeFragment) :
        FlowCollector<Boolean>
    {
        override suspend fun emit(value: Boolean) {
            // False values are ignored, and a repeated true asks for a code again.
            if (value) {
                fragment.analytics.logEventWithData(
                    event = EventType.FlowEvent.instance,
                    eventType = TrackedEvent.GenerateCode.instance,
                )
                fragment.viewModel.requestPairingCode(fragment.childId)
            }
        }
    }
}
