/*
 * Click handler that reports a send-link click to the app's analytics and to Smartlook, then
 * passes a subject and a message holding the pairing deep link to TextSharer. While the fragment's
 * pairingCode is null the click is only tracked.
 */
package app.parent.pairing

import android.content.ContextWrapper
import android.view.View
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.navigation.TextSharer
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties

class ShareCodeClickListener(private val fragment: ChildPairingCodeFragment) :
    Function1<View, Unit>
{
    override fun invoke(view: View) {
        fragment.analytics.logEventWithData(
            event =  EventType.ClickEvent.instance,
            eventType = TrackedEvent.AddChildSendLink.instance,
        )
        // Smartlook receives an event named after AddChildSendLink, with the click event name and
        // the type as string properties.
        Smartlook.instance.trackEvent(
            TrackedEvent.AddChildSendLink.instance.name, 
            Properties()
                .putString(name = "eventname",  value = EventType.ClickEvent.instance.name)
                .putString(name = "type", value = TrackedEvent.AddChildSendLink.instance.name)
        )
        fragment.pairingCode?.let { pairingCode ->
            val subject = fragment.getString(R.string.lbl_familykeeper)
            fragment.getString(
                R.string.msg_share_link_body,
                pairingCode,
            ).let { message ->
                fragment.context?.let { ctx ->
                    TextSharer.share(
                        ctx as ContextWrapper,
                        subject,
                        message,
                    )
                }
            }
        }
    }
}
