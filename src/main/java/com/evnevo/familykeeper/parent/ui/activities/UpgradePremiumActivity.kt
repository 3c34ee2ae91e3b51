/*
 * Shows the premium upsell screen, logs its impression and passes the intent's source extra to
 * SubscribeClickListener for the upgrade button.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.analytics.AnalyticsHub
import app.ui.callbacks.UpgradePremiumActivityBase
import app.databinding.UpgradeBinding
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.setOnClick
import javax.inject.Inject

class UpgradePremiumActivity: UpgradePremiumActivityBase<UpgradeBinding>() {
    @Inject lateinit var analytics: AnalyticsHub
    override fun setUpViews() = with(binding) {
        // This may be null, and SubscribeClickListener substitutes its default in that case.
        val source = intent.getStringExtra("source")
        analytics.logEventWithData(EventType.ImpressionEvent, TrackedEvent.PremiumPopup)
        // The close button logs PremiumPopupX before finishing the activity.
        ivCross.setOnClick { analytics.logEventWithData(EventType.ClickEvent, TrackedEvent.PremiumPopupX); finish() }
        btnUpgrade.setOnClick(SubscribeClickListener(source, this@UpgradePremiumActivity))
    }
}
