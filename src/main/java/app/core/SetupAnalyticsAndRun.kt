package app.core

import android.content.ContextWrapper
import app.analytics.AnalyticsHub

/**
 * A class which handles tracking a user and then forwarding to another function
 */
class SetupAnalyticsAndRun(
    private val context: ContextWrapper,
    private val prefs: SharedPreferencesStore,
    val analytics: AnalyticsHub,
    val callback: () -> Unit
) : () -> Unit {
    /**
     * User properties are sent first, then the callback runs, on every invocation of this object.
     */
    override fun invoke() {
        AnalyticsUserProperties.trackUserProperties(context, prefs, analytics)
        callback.invoke()
    }
}
