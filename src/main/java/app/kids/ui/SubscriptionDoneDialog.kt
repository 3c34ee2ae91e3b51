/*
 * Dialog shown while a subscription completes. It logs a loading impression when its views are set
 * up, switches to the done icon and title once loading finishes, and logs a complete impression
 * when dismissed.
 */
package app.kids.ui

import android.content.DialogInterface
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.databinding.ValidationBindingImpl
import app.extensions.runAfterLoading
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject

internal class SubscriptionDoneDialog : Hilt_SubscriptionDoneDialog<ValidationBindingImpl>() {

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Logged on every dismissal, whatever closed the dialog, because it sits in onDismiss.
        analytics.logEventWithData(
            EventType.ImpressionEvent,
            TrackedEvent.SubscriptionDialogComplete
        )
    }

    override fun initViews() {
        val binding = requireNotNull(binding)
        analytics.logEventWithData(
            EventType.ImpressionEvent,
            TrackedEvent.SubscriptionDialogLoading
        )

        binding.iconView.runAfterLoading {
            binding.iconView.setImageResource(R.drawable.ic_done)
            binding.titleText.setText(getString(R.string.lbl_subscription_done))
        }
    }
}
