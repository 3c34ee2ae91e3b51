/*
 * Logs a sign-in success event tagged with methodName every time this no-argument function is
 * invoked.
 */
package app.core

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

class AnalyticsMethodLogger(val analytics: AnalyticsHub, val methodName : String ) :
    () -> Unit {
    override fun invoke() {
        analytics.logEvent(EventType.SigninEvent, TrackedEvent.Success, "method : $methodName")
    }
}
