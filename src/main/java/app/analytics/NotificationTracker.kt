/*
 * Contract for recording one notification event from six text fields.
 */
package app.analytics

interface NotificationTracker {

    fun track(
        eventName: String,
        eventType: String,
        feature: String,
        title: String,
        description: String,
        message: String
    )
}
