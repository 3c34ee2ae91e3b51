package app.config

/** Flags fixed when the app is built. */
object BuildFlags {
    /** Events go to the tracker client (AnalyticsConfig). */
    const val ANALYTICS_ENABLED = true
}
