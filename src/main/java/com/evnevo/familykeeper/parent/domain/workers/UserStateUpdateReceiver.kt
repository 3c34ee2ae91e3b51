/*
 * Handles a broadcast by logging every delivery, then asking the injected user state manager to
 * refresh the user's status, but only when a context is present and the intent action matches the
 * update-user-state action.
 */
package com.evnevo.familykeeper.parent.domain.workers

import android.content.Context
import android.content.Intent
import app.di.UserStateManager
import app.logging.Logger2
import app.receivers.BaseBroadcastReceiver
import javax.inject.Inject

class UserStateUpdateReceiver : BaseBroadcastReceiver() {

    @Inject lateinit var userStateManager: UserStateManager

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        Logger2.i("Receive update user state intent action", "ACCOUNT")
        if (context != null && "INTENT_UPDATE_USER_STATE_RECEIVER" == intent?.action) {
            userStateManager.updateUserStatus()
        }
    }
}
