/*
 * Builds a plain-text diagnostic summary of the current session and shows it in the description
 * view when the activity is created. The IDs and access token come from the shared preferences
 * store, the child list comes from the session view model's current flow value, and the user state
 * is a stored numeric status ID mapped to a UserStatus name. The injected store reaches the base
 * class through the preferences override, and the base class's toggle is forwarded to the event
 * store.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Bundle
import app.ui.callbacks.AbstractLorneFenActivity
import app.analytics.events.EventStore
import app.di.ParentSessionViewModel
import app.di.UserStateManager.UserStatus
import app.core.SharedPreferencesStore
import javax.inject.Inject

class LorneFenActivity : AbstractLorneFenActivity() {

    @Inject
    lateinit var prefs: SharedPreferencesStore

    @Inject
    lateinit var analyticsDataProvider: EventStore

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val spannableBuilder = StringBuilder()
        spannableBuilder.append("DeviceId:")
        spannableBuilder.append(preferences.getString("DeviceId"))
        spannableBuilder.append("\nParentId:")
        spannableBuilder.append(preferences.getString("ParentId"))
        spannableBuilder.append("\nToken:")
        spannableBuilder.append(preferences.getString("AccessToken"))
        spannableBuilder.append("\n")
        // Reads the flow's current value rather than collecting it, so the list shows only what
        // the session holds at creation; with no children the whole Children block is skipped.
        if (sessionManager.childrenFlow.value.isNotEmpty()) {
            spannableBuilder.append("Children:\n  ")
            for (child in sessionManager.childrenFlow.value) {
                spannableBuilder.append("Nickname:")
                spannableBuilder.append(child.nickname)
                spannableBuilder.append(", id:")
                spannableBuilder.append(child.id)
                spannableBuilder.append("\n  ")
            }
            spannableBuilder.append("\n")
        }
        spannableBuilder.append("User State: ")
        // Status IDs map 1 to Installed, 2 to DeviceAdded, 3 to Subscribed and 4 to FreeTrial, and
        // any other nonzero ID, such as 7, maps to LockedStatus; a 0 leaves the state text empty,
        // while 3 appends SubscribedStatus.
        val statusId = preferences.getInt(0, "UserSubscriptionStatusId")
        val state =
            if (statusId != 0) {
                when (statusId) {
                    1 -> UserStatus.InstalledStatus
                    2 -> UserStatus.DeviceAddedStatus
                    3 -> UserStatus.SubscribedStatus
                    4 -> UserStatus.FreeTrialStatus
                    else -> UserStatus.LockedStatus
                }.name
            } else {
                ""
            }
        spannableBuilder.append(state)
        binding.description.setText(spannableBuilder.toString())
    }

    /**
     * Hands the injected prefs to the base class, so the preferences reads in onCreate go to that
     * store.
     */
    override val preferences: SharedPreferencesStore
        get() = prefs

    /**
     * Passes the flag straight to the event store's setEnabled.
     */
    override fun updateTimeSyncState(enabled: Boolean) {
        analyticsDataProvider.setEnabled(enabled)
    }
}
