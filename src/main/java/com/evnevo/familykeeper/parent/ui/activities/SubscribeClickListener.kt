/*
 * Opens SubscriptionsActivity with a source tag when the upgrade button is tapped, then logs an
 * Upgrade click event.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.navigation.launchActivity

class SubscribeClickListener(
    private val source: String?,
    private val activity: UpgradePremiumActivity
): (View) -> Unit {
    override fun invoke(view: View) {
        // A null or empty source, such as a missing extra, becomes "premium_popup".
        val resolvedSource = if (source.isNullOrEmpty()) "premium_popup" else source
        SubscriptionsActivity::class.launchActivity(activity, bundleOf("source" to resolvedSource), true)

        // The logged source is read again from the activity's intent, not taken from
        // resolvedSource.
        activity.analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.Upgrade,
            activity.intent.getStringExtra("source") ?: "premium_popup",
        )
    }
}
