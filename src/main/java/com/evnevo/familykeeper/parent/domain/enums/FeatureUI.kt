package com.evnevo.familykeeper.parent.domain.enums

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * The four features of a child's feature sheet: its header text, icon and colour, the click event
 * of each tab (by tab index) and the tab index of each deep-link "sub_feature". The tabs
 * themselves are built by getTabs in app.kids.ui.
 */
enum class FeatureUI(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val colorRes: Int,
) {
    LOCATION(R.string.lbl_location, R.drawable.ic_location_tracking, R.color.green),
    SCREEN_TIME(R.string.lbl_screen_time, R.drawable.ic_screen_time, R.color.purple),
    OFFENSIVE_LANGUAGE(R.string.lbl_offensive_language, R.drawable.ic_social_media, R.color.orange_90),
    WEB_PROTECTION(R.string.lbl_web_protection, R.drawable.ic_web_filtering, R.color.red);

    fun trackedEvents(): List<TrackedEvent> = when (this) {
        LOCATION -> listOf(TrackedEvent.LocationPlaces, TrackedEvent.LocationHistory)
        SCREEN_TIME -> listOf(TrackedEvent.ScreentimeApps, TrackedEvent.ScreentimeSchedules)
        OFFENSIVE_LANGUAGE, WEB_PROTECTION -> emptyList()
    }

    fun getSubFeatureMap(): Map<String, Int> = when (this) {
        LOCATION -> mapOf("places" to 0, "history" to 1)
        SCREEN_TIME -> mapOf("apps" to 0, "schedules" to 1)
        OFFENSIVE_LANGUAGE, WEB_PROTECTION -> emptyMap()
    }
}
