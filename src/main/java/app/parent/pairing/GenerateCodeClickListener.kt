/*
 * Click handler, typed as a function of View, that logs a generate-code click event and requests a
 * pairing code for the fragment's childId, the same request the isGenerating collector makes.
 */
package app.parent.pairing

import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment

class GenerateCodeClickListener(private val fragment: ChildPairingCodeFragment) :
    Function1<View, Unit>
{
    override fun invoke(view: View) {
        fragment.analytics.logEventWithData(
            event =  EventType.ClickEvent.instance,
            eventType = TrackedEvent.GenerateCode.instance,
        )
        fragment.viewModel.requestPairingCode(fragment.childId)
    }
}
