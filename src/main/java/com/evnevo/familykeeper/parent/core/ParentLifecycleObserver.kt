package com.evnevo.familykeeper.parent.core

import android.app.ActivityManager
import androidx.lifecycle.e_2
import androidx.lifecycle.u_2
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
) : e_2 {

    // Set on process start so the first following foreground callback is not reported as a return
    var skipNextForeground = false

    override fun a(owner: u_2) {}

    /**
     * Arms the skip so the next g() is not counted as a return. A launch is tracked only when this
     * process is foreground or visible.
     */
    override fun b(owner: u_2) {
        skipNextForeground = true

        val appProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(appProcessInfo)
        if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ||
            appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
        ) {
            "Parent App launch to Foreground".logDebug(tag = "LIFECYCLE")
            analytics.trackEvent(
                eventType = EventType.AppStateEvent,
                TrackedEvent.AppLaunch
            )
        } else {
            "Parent App process started".logDebug(tag = "LIFECYCLE")
        }
    }

    /**
     * Reports a refocus and refreshes user status, except on the first call after b(), which only
     * clears the flag.
     */
    override fun g(owner: u_2) {
        if (!skipNextForeground) {
            "Parent App back to Foreground".logDebug(tag = "LIFECYCLE")
            analytics.trackEvent(
                eventType = EventType.AppStateEvent,
                TrackedEvent.Refocus
            )

            userStateManager.updateUserStatus()
        } else {
            skipNextForeground = false
        }
    }

    override fun e(owner: u_2) {
        "Parent App go to Backgrounded".logDebug(tag = "LIFECYCLE")
        analytics.trackEvent(
            eventType = EventType.AppStateEvent,
            TrackedEvent.LostFocus
        )
    }

    override fun d(owner: u_2) {}

    override fun f(owner: u_2) {}
}
