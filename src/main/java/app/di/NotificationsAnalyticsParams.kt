package app.di

import app.common.BaseAnalyticsDataProvider
import app.core.SharedPreferencesStore

/**
 * Common parameters of the notification events, sent to the "fk_notifications" table.
 */
class NotificationsAnalyticsParams(prefs: SharedPreferencesStore) : BaseAnalyticsDataProvider(prefs) {
    override val name: String get() = "fk_notifications"
}
