/*
 * Reads the child id from the fragment arguments and sends clicks on the button to ClickDispatcher
 * with code 12. It then logs an impression event tagged with that child id. childId is lateinit,
 * so if arguments are null the log call's read of it throws.
 */
package app.injection

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.ui.handlers.ClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ChildDetailFragment : BaseChildFragment() {

    lateinit var childId: String

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun initViews() {
        arguments?.let {
            // The double-bang throws if "ChildId" is missing or maps to null, and the key is
            // case-sensitive.
            val application = it.getString("ChildId")!!
            childId = application
            if (it.containsKey("appId")) it.getString("appId")
            if (it.containsKey("AppName")) it.getString("AppName")
        }

        binding!!.button.setOnClickListener(ClickDispatcher(this, 12))

        // Runs after the arguments block, which is the only place childId gets assigned.
        analytics.logEventWithData(
            EventType.ImpressionEvent.instance,
            TrackedEvent.TimeLimitSetPopup.instance,
            mapOf("child_id" to childId)
        )
    }

    companion object
}
