/*
 * A singleton that holds field-injected repositories, preferences, session, analytics and Gson,
 * which the sendNotificationCoroutine extension functions read as receiver fields. A static check
 * reports whether notifications can be shown, and event tracking passes event data on to
 * analytics.
 */
package app.fcm.notify

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import app.analytics.AnalyticsHub
import app.core.SharedPreferencesStore
import app.di.ParentSessionViewModel
import app.parent.repos.AccountRepository
import app.parent.repos.KidsRepository
import app.parent.repos.SubscriptionRepository
import app.parent.repos.KeyRepository
import app.parent.repos.TokenRepository
import com.google.gson.Gson
import com.evnevo.familykeeper.domain.models.NotificationEventData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationManager2 @Inject constructor() {
    /**
     * These lateinit fields are set by the injector after construction, and reading any of them
     * before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var prefs: SharedPreferencesStore

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var kidsRepository: KidsRepository

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var keyRepository: KeyRepository

    @Inject
    lateinit var tokenRepository: TokenRepository

    companion object {
        @JvmStatic
        fun isNotificationAllowed(context: Context): Boolean {
            val notificationManager = NotificationManagerCompat.from(context)

            // The app-wide switch wins, so when it is off the channel settings are never checked.
            if (!notificationManager.areNotificationsEnabled()) {
                return false
            }

            // Channels exist only from API 26, so older devices rely on the app-wide switch alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channels = notificationManager.notificationChannels
                // A single blocked channel makes the whole result false, while an empty channel
                // list passes.
                val hasDisabledChannel = channels.any {
                    it.importance == NotificationManagerCompat.IMPORTANCE_NONE
                }

                if (hasDisabledChannel) return false
            }

            return true
        }
    }

    fun trackNotificationEvent(data: NotificationEventData) {
        // Fields are passed by position, so this order must match the hub's parameter order.
        analytics.logFeatureEvent(
            data.eventName,
            data.eventType,
            data.feature,
            data.title,
            data.description,
            data.message,
        )
    }
}
