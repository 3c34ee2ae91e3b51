/*
 * Sets MainActivity's fromNotification flag, then suspends while the repository refreshes the
 * user's subscription.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.MainActivity

class SubscriptionUpdateCoroutine(val act: MainActivity) {
    suspend fun run(){
        act.fromNotification = true
        act.subscriptionRepository.updateUserSubscription()
    }
}
