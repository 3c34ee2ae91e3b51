/*
 * Click handler, typed as a function of View so it can be passed where a click lambda is expected,
 * that logs an analytics click event and then navigates up from the fragment.
 */
package app.parent.pairing

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import experiment.ABTestRepository
import androidx.navigation.fragment.NavHostFragment

class ContinueClickListener(private val fragment: ChildPairingCodeFragment) :
    Function1<View, Unit>
{
    override fun invoke(view: View) {
        // The event carries the child's name and the A/B test assignments for
        // ChildConnectGuideScope.
        fragment.analytics.logEvent(
            event =  EventType.ClickEvent.instance,
            eventType = TrackedEvent.AddChildPairBack.instance,
            data = fragment.childName,
            tracks = fragment.abTestManager.toMap(
                scope = ABTestRepository.TestScope.ChildConnectGuideScope
            ),
        )
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
