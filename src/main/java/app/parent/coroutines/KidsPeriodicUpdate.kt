/*
 * Polls user data roughly once a minute for as long as the given scope stays active. Each round
 * checks model.updateUserDataJob. If that job is absent or finished, the round calls
 * updateUserDataRequests(null) and sends the result on userInfoChannel. Otherwise it only logs.
 */
package app.parent.coroutines

import app.logging.Logger2
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit

class KidsPeriodicUpdate(private val model: KidsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // Copied to a local so that the null check and the isActive read use the same
            // reference.
            val updateUserDataJob = model.updateUserDataJob
            if (updateUserDataJob == null || !updateUserDataJob.isActive) {
                val apiResult = model.updateUserDataRequests(null)
                model.userInfoChannel.send(apiResult)
            } else {
                Logger2.log("UpdateUserData already started", "ACCOUNT")
            }
            // The 60,000 ms delay is cancellable, so cancelling the scope also ends the loop while
            // it waits.
            delay(TimeUnit.MINUTES.toMillis(1))
        }
    }
}
