/*
 * Refreshes account user info on the IO dispatcher, suspending the caller until it finishes.
 */
package app.fcm.notify

suspend fun NotificationManager2.sendNotificationCoroutine1() {
    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
        accountRepository.updateUserInfo()
    }
}
