/*
 * On setup, logs an impression event for the dialog. It then sends clicks on btnAction to
 * SwitchClickListener with code 12. Analytics must already be injected when initViews runs,
 * because the log call comes first.
 */
package app.injection

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.core.SharedPreferencesStore
import app.databinding.CardDialogBinding
import app.ui.listeners.SwitchClickListener
import app.utils.CoroutineUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ScreenViewFragment : CancelSubscriptionDialogFragment<CardDialogBinding>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var prefs: SharedPreferencesStore

    override fun initViews() {
        analytics.logEvent(
            EventType.ImpressionEvent.instance,
            TrackedEvent.MyAccountDeleteCancelDialog.instance
        )

        requireNotNull(binding).btnAction.setOnClickListener(SwitchClickListener(this, 12))
    }

    companion object {
        /**
         * Inside the companion, this refers to the companion object, so the tag is derived from it
         * and not from a fragment instance.
         */
        val TAG: String = CoroutineUtils.tagOf(this)
    }
}
