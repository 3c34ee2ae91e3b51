/*
 * Refreshes account user info off the main thread and suspends until it is done.
 */
package app.fcm.notify

suspend fun NotificationManager2.sendNotificationCoroutine3() {
    // background call
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        accountRepository.updateUserInfo()
    }
}
