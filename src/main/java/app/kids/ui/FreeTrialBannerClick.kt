/*
 * Handles a tap on the free-trial banner: it logs a trial-upgrade click through the fragment's
 * analytics, then opens the subscriptions screen from the fragment's context.
 */
package app.kids.ui

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.navigation.startActivity
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

internal class FreeTrialBannerClick(private val fragment: KidsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.analytics.logEventWithData(
            EventType.ClickEvent,
            TrackedEvent.MyKidsTrialUpgrade
        )
        // The "source" extra is "free_trial_banner", which sets this path apart from the promotion
        // banner's "promotion_banner".
        SubscriptionsActivity::class.startActivity(
            fragment.context,
            bundleOf("source" to "free_trial_banner")
        )
    }
}
