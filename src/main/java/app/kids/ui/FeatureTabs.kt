/*
 * Builds the ordered title-to-page map for a feature's sheet. Each FeatureUI entry picks its
 * pages, each page gets a fresh argument bundle, and the titles are resolved through the given
 * context. Fresh fragment instances are made on every call.
 */
package app.kids.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.locationhistory.LocationHistoryFragment
import app.locationhistory.PlacesFragment
import app.melrerix.observers.MelreRixScreenFragment
import app.screentime.ScreenTimeAppsFragment
import app.screentime.ScreenTimeSchedulesFragment
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import parent.webprotection.WebProtectionSettingsFragment

/**
 * The tabs of a feature's sheet, title to page, in tab order. Each page gets the child, the source
 * and the deep link under the keys it reads ("Child", "sources", "DeepLink").
 */
fun FeatureUI.getTabs(
    context: ViewComponentManager.FragmentContextWrapper,
    child: Child,
    sources: String,
    deepLink: String?,
): LinkedHashMap<String, Fragment> {
    // The when is an expression, so it must cover every FeatureUI entry, and an added entry needs
    // a branch here.
    val pages: List<Pair<Int, Fragment>> = when (this) {
        FeatureUI.LOCATION -> listOf(
            R.string.lbl_places to PlacesFragment(),
            R.string.lbl_history to LocationHistoryFragment(),
        )
        FeatureUI.SCREEN_TIME -> listOf(
            R.string.lbl_apps to ScreenTimeAppsFragment(),
            R.string.lbl_schedules to ScreenTimeSchedulesFragment(),
        )
        FeatureUI.OFFENSIVE_LANGUAGE -> listOf(R.string.lbl_offensive_language to MelreRixScreenFragment())
        FeatureUI.WEB_PROTECTION -> listOf(R.string.lbl_settings to WebProtectionSettingsFragment())
    }
    // A LinkedHashMap keeps insertion order, so LOCATION yields Places, then History, in tab
    // order; a repeated title would replace the earlier page but keep its place.
    val tabs = LinkedHashMap<String, Fragment>()
    for ((titleRes, page) in pages) {
        // Each page gets its own bundle; a null deep link is stored under "DeepLink" as null.
        page.arguments = Bundle().apply {
            putParcelable("Child", child)
            putString("sources", sources)
            putString("DeepLink", deepLink)
        }
        tabs[context.getString(titleRes)] = page
    }
    return tabs
}
