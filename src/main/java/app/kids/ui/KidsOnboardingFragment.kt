/*
 * Fragment for the connect-device screen. initViews logs an UnprotectedPopup impression and sends
 * the icon and connect-button clicks to ClickDispatcher and SwitchClickListener, each given this
 * fragment and a numeric key.
 */
package app.kids.ui

import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.ConnectDeviceBinding
import app.ui.handlers.ClickDispatcher
import app.ui.listeners.SwitchClickListener
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import javax.inject.Inject

class KidsOnboardingFragment  :Hilt_KidsOnboardingFragment<ConnectDeviceBinding>() {
    companion object{
        const val DEFAULT_INDEX =0
    }

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * This is scoped to the activity, so it is the same KidsViewModel instance that other
     * activityViewModels callers in that activity receive.
     */
    val viewModel: KidsViewModel by activityViewModels()

    override fun initViews(){
        // The impression is logged on every call, and binding!! throws if the binding is not set
        // yet.
        analytics.logEvent(EventType.ImpressionEvent,TrackedEvent.UnprotectedPopup)

        (binding!! as ConnectDeviceBinding).iconView.setOnClickListener(ClickDispatcher(this, 6))
        (binding!! as ConnectDeviceBinding).connectButton.setOnClickListener(SwitchClickListener(this, 7))
    }
}
