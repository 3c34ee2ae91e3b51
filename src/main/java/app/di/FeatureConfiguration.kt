package app.di

import app.analytics.events.TrackedEvent

/**
 * What a feature's home card reports and opens. scope is the feature's name in analytics
 * ("feature_type:<scope>"), source the "Source" handed to the permission request screen,
 * featureCard the value logged with an upgrade click, eventType the event every card click is
 * logged under, and selectedDayIndex the days spinner entry the feature sheet opens on (null keeps
 * the sheet's default).
 */
data class FeatureConfiguration(
    val scope: String,
    val source: String,
    val featureCard: String,
    val eventType: TrackedEvent,
    val selectedDayIndex: Int?,
)
