/*
 * Handles a tap on the promotion banner: it logs an upgrade click with data "promotion_banner" and
 * opens the subscriptions screen with the same value as its "source" extra.
 */
package app.kids.ui

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.navigation.startActivity
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment

internal class SubscriptionBannerClick(private val fragment: KidsFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Unlike FreeTrialBannerClick, this event carries data, so analytics can tell the two
        // banners apart.
        fragment.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.Upgrade,
            "promotion_banner"
        )
        SubscriptionsActivity::class.startActivity(
            fragment.context,
            bundleOf("source" to "promotion_banner")
        )
    }
}
