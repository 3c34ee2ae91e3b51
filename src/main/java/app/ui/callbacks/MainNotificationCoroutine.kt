/*
 * Reacts to each true value of the session's ixviRixFlow when the launch intent has extras. A
 * launch flagged IsFromNotification runs SubscriptionUpdateCoroutine through
 * launchRepeatOnLifecycle at CREATED, but only with a valid token. Any other launch goes to
 * handleDeepLink.
 */
package app.ui.callbacks

import androidx.lifecycle.Lifecycle
import app.extensions.launchRepeatOnLifecycle
import com.evnevo.familykeeper.parent.ui.activities.MainActivity

internal class MainNotificationCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.parentSessionViewModel.ixviRixFlow.collect {
            if (!it) return@collect

            val extras = activity.intent?.extras ?: return@collect

            if (extras.containsKey("IsFromNotification") && extras.getBoolean("IsFromNotification")) {
                if (activity.tokenRepository.hasValidToken()) {
                    launchRepeatOnLifecycle(activity, Lifecycle.State.CREATED) { SubscriptionUpdateCoroutine(activity).run() }
                }
            } else {
                activity.handleDeepLink()
            }
        }
    }
}
