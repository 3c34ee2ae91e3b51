/*
 * Logs the parent out by wiping shared preferences and the parent database. Device id, push token,
 * version tracking, install source, test-name preferences and the intro flag are kept. The saved
 * values are read first, then the preferences are cleared, in-memory session state is reset, the
 * saved values are written back, and the database is cleared last.
 */
package app.auth

import app.core.SharedPreferencesStore
import app.di.PairingFlowManager
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.logging.Logger2
import com.evnevo.familykeeper.parent.db.ParentDatabase
import kotlinx.coroutines.runBlocking

object SessionLogout {

    fun logoutAndClearSession(
        sessionViewModel: ParentSessionViewModel,
        prefs: SharedPreferencesStore,
        userStateManager: UserStateManager,
        pairingFlowManager: PairingFlowManager,
        database: ParentDatabase
    ) {
        Logger2.log("Logout and clearing Session", "LIFECYCLE")

        val deviceId = prefs.getString("DeviceId")
        val fcmToken = prefs.getString("FCMToken")
        val lastTrackedVersionName = prefs.getString("lastTrackedVersionName")
        val lastTrackedVersionCode = prefs.getInt(0, "lastTrackedVersionCode")
        val installSource = prefs.getString("InstallSource")
        val preferences = prefs.preferences

        // Keys starting with pref_test_name_ are copied with their string values so they can be
        // restored after the clear.
        val testPrefs = preferences.all.keys.filter { it.startsWith("pref_test_name_")}.map {
            it to prefs.getString(it)
        }

        // Flag that should survive logout
        val isIntroShown = prefs.getBoolean("IsIntroShown", false)

        // Every value read above must be captured before this line, since the clear removes it.
        preferences.edit().clear().apply()

        userStateManager.setSubscriptionState(null)
        pairingFlowManager.stopChildKeyPolling()
        sessionViewModel.selectedChild.value = null
        sessionViewModel.childrenState.value = emptyList()
        sessionViewModel.pendingChild.value = null
        sessionViewModel.showSupportBanner.value = false
        sessionViewModel.showIxviRix.value = false

        prefs.putString("DeviceId", deviceId)
        prefs.putString("FCMToken", fcmToken)
        prefs.putString("lastTrackedVersionName", lastTrackedVersionName)
        prefs.putInt(lastTrackedVersionCode, "lastTrackedVersionCode")
        prefs.putString("InstallSource", installSource)
        testPrefs.forEach { (key, value) ->
            prefs.putString(key, value)
        }

        prefs.putBoolean("IsIntroShown", isIntroShown)

        // runBlocking holds the calling thread until all tables are cleared, so the function
        // returns only after the database is empty.
        runBlocking { ClearDatabaseOnLogout(database).run() }
    }
}
