package app.parent.pairing

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import experiment.ABTestRepository
import kotlin.jvm.internal.z_2

class ContinueClickListener(private val fragment: ChildPairingCodeFragment) :
    Function1<View, Unit>
{
    override fun invoke(view: View) {
        // Logs the click with the child's name as its status and the session's child-connect-guide
        // A/B test data.
        fragment.analytics.logEvent(
            eventType =  EventType.ClickEvent.instance,
            event = TrackedEvent.AddChildPairBack.instance,
            status = fragment.childName,
            testSessions = fragment.abTestManager.toMap(
                testScope = ABTestRepository.TestScope.ChildConnectGuideScope
            ),
        )
        z_2.q(fragment).n()
    }
}
