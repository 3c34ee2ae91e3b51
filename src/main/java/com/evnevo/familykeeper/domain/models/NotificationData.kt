package com.evnevo.familykeeper.domain.models

/**
 * The fields of one push message. payload is set afterwards from the message's "data" JSON.
 */
data class NotificationData(
    val title: String,
    val summary: String,
    val body: String,
    val clickAction: String,
    val feature: String,
    val time: String,
    val atomFeature: String,
    val description: String,
    val eventType: String,
    val deepLink: String,
    val alert: String,
    val message: String
) {
    var payload: NotificationPayLoad? = null
}
