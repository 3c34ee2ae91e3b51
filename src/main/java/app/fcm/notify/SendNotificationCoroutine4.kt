/*
 * Acknowledges a child's all-done message to the server, logs a failed acknowledgement, then
 * refreshes account user info, with both calls running on IO.
 */
package app.fcm.notify

import app.filter.ApiResult
import app.logging.Logger2
import com.evnevo.familykeeper.domain.models.NotificationPayLoad
import com.evnevo.familykeeper.parent.data.requests.MessageIDBody

suspend fun NotificationManager2.sendNotificationCoroutine4(payload: NotificationPayLoad) {
    val result = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        kidsRepository.ackChildReachedAllDone(
            payload.senderUserId,
            MessageIDBody(payload.messageId)
        )
    }
    // Failures are only logged, so the refresh below still runs after an unsuccessful
    // acknowledgement.
    if (result is ApiResult.ExceptionResult || result is ApiResult.FailureResult) {
        Logger2.error("ackChildReachedAllDone => $result", "CHILD_PAIR_PROCESS")
    }

    // Fetch updated user info on a background thread
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        accountRepository.updateUserInfo()
    }
}
