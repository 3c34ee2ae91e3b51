package app.analytics

/**
 * Records one keep-alive cycle event: its name, the cycle and the event data.
 */
interface AliveStatusTracker {

    fun logNotificationEvent(eventName: String, cycle: String, eventData: String)
}
