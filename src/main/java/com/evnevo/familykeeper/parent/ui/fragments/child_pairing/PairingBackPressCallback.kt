/*
 * Decides what back does on the code screen using the child-connect-guide A/B test. A missing test
 * or a null variation name falls to the else branch, which logs a back click with the child name
 * and navigates up.
 */
package com.evnevo.familykeeper.parent.ui.fragments.child_pairing

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import experiment.ABTestRepository

class PairingBackPressCallback(
    private val fragment: ChildPairingCodeFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {

        // Disabling first means this callback handles only one press; later presses go to other
        // callbacks or the default behaviour.
        isEnabled = false

        // In the baseline variant, back finishes the pairing flow; otherwise it goes back a screen.
        if ("BASE_LINE" == fragment.abTestManager.loadTestInfo("ana_ab_child_connect_guide")?.variationName) {
            fragment.listener?.onFinish()
        } else {
            fragment.analytics.logEvent(
                EventType.ClickEvent,
                eventType = TrackedEvent.AddChildPairBack,
                data = fragment.childName,
                tracks = fragment.abTestManager.toMap(ABTestRepository.TestScope.ChildConnectGuideScope)
            )
            fragment.findNavController().navigateUp()

        }
    }
}
