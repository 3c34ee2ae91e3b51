/*
 * Acknowledges a subscription update only when the token check passes.
 */
package app.fcm.notify

import com.evnevo.familykeeper.domain.models.NotificationData

suspend fun NotificationManager2.sendNotificationCoroutine5(data: NotificationData) {
    if (tokenRepository.isTokenValid()) {
        // A missing payload passes a null id through.
        val msgID = data.payload?.messageId
        subscriptionRepository.acknowledgeAndUpdateUserSubscription(msgID)
    }
}
