/*
 * Wraps one analytics call as a no-argument function: when invoked with shouldLog true it logs an
 * account-created success event tagged with methodName, and otherwise does nothing.
 */
package app.core

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent

class AnalyticsConditionalLogger(
    val shouldLog: Boolean,
    val analytics: AnalyticsHub,
    val methodName: String
) :
    () -> Unit {
    override fun invoke() {
        if (shouldLog) {
            analytics.logEvent(
                EventType.AccountCreatedEvent,
                TrackedEvent.Success,
                "method: $methodName"
            )
        }
    }
}
