package com.evnevo.familykeeper.parent.core

import android.app.ActivityManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.di.UserStateManager
import app.logging.logDebug
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single process-wide instance, so skipNextForeground carries over between callbacks.
 */
@Singleton
class ParentLifecycleObserver @Inject constructor(
    val analytics: AnalyticsHub,
    val userStateManager: UserStateManager
) : DefaultLifecycleObserver {

    // Set on process start so the first following foreground callback is not reported as a return
    var skipNextForeground = false

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * Arms the skip so the next onStart() is not counted as a return. A launch is tracked only when this
     * process is foreground or visible.
     */
    override fun onCreate(owner: LifecycleOwner) {
        skipNextForeground = true

        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        ) {
            "Parent App launch to Foreground".logDebug(tag = "LIFECYCLE")
            analytics.logEvent(
                EventType.AppStateEvent,
                TrackedEvent.AppLaunch
            )
        } else {
            "Parent App process started".logDebug(tag = "LIFECYCLE")
        }
    }

    /**
     * Reports a refocus and refreshes user status, except on the first call after onCreate(), which only
     * clears the flag.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!skipNextForeground) {
            "Parent App back to Foreground".logDebug(tag = "LIFECYCLE")
            analytics.logEvent(
                EventType.AppStateEvent,
                TrackedEvent.Refocus
            )

            userStateManager.updateUserStatus()
        } else {
            skipNextForeground = false
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        "Parent App go to Backgrounded".logDebug(tag = "LIFECYCLE")
        analytics.logEvent(
            EventType.AppStateEvent,
            TrackedEvent.LostFocus
        )
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
