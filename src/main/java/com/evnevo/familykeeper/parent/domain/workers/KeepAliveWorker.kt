/*
 * Sends a periodic keep-alive call for a logged-in parent account and records an analytics event
 * each time it sends. doWork first checks the login state and the master key, and cancels the
 * unique periodic work when either is missing. Otherwise it picks an hourly mode, while the stored
 * sent count has not passed the stored target, or a daily mode gated by the last sync time.
 * trackKeepAlive logs the event, runs the API call, then stores the send time and bumps the count,
 * which later runs read back from preferences. A run that finishes returns success whether or not
 * it sent.
 */
package com.evnevo.familykeeper.parent.domain.workers

import android.content.Context
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.core.SharedPreferencesStore
import app.logging.Logger2
import app.parent.repos.KeepAliveApiCall
import app.parent.repos.KeyRepository
import app.parent.repos.ParentKeepAliveRepository
import app.parent.repos.TokenRepository
import app.analytics.AnalyticsConfig
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeepAliveWorker(
    private val appContext: Context,
    workerParams: WorkerParameters,
    private val tokenRepository: TokenRepository,
    private val prefs: SharedPreferencesStore,
    private val analytics: AnalyticsHub
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Both fields are field-injected and must be set before doWork runs: doWork reads
     * keyRepository and trackKeepAlive reads parentKeepAliveRepository, and lateinit access throws
     * if either is unset.
     */
    @Inject lateinit var parentKeepAliveRepository: ParentKeepAliveRepository
    @Inject lateinit var keyRepository: KeyRepository

    override suspend fun doWork(): Result {
        if (!tokenRepository.isLoggedIn() || TextUtils.isEmpty(
                keyRepository.masterKey
            )
        ) {
            // Not logged in or no key: stop the periodic keep-alive work.
            WorkManager.getInstance(appContext)
                .cancelUniqueWork("com.evnevo.familykeeper.parentalcontrol.parents.PARENT_KEEP_ALIVE_WORKER")
        } else {
            Logger2.i("Send KeepAlive", "LIFECYCLE")
            val currentCompletedTrackingCount = prefs.getInt(
                1,
                "keepAliveCurrentHourlyTrackedCount"
            )
            val targetTrackingCount = prefs.getInt(
                1,
                "keepAliveTotalHourlyTrackingCount"
            )

            val lastSyncTime = prefs.preferences.getLong("lastSyncAliveTime", 0L)
            val currentTimeInMillis = System.currentTimeMillis()
            var typeKeepAlive = "hourly"
            // The check is inclusive. With a target of 3, a count of 3 still sends as hourly; the
            // count then becomes 4, and later runs take the daily branch.
            val canSendTrack = if (currentCompletedTrackingCount <= targetTrackingCount) {
                true
            } else {
                // Once the hourly count is used up, send at most once a day (minus the flex interval).
                typeKeepAlive = "daily"
                // abs lets the gap pass even when the stored time is ahead of the clock. If the
                // flex were 60 minutes, the threshold would be 23 hours.
                val timeToSendKeepAlive =
                    abs(currentTimeInMillis - lastSyncTime) >= TimeUnit.HOURS.toMillis(24) - TimeUnit.MINUTES.toMillis(
                        AnalyticsConfig.KEEP_ALIVE_FLEX_INTERVAL_IN_MINUTES.toLong()
                    )

                // The read defaults to 0, so no recorded send lets the first daily keep-alive go
                // out at once.
                timeToSendKeepAlive || lastSyncTime <= 0L
            }

            if (canSendTrack) {
                trackKeepAlive(currentTimeInMillis, currentCompletedTrackingCount, typeKeepAlive)
            }
        }
        return Result.success()
    }

    suspend fun trackKeepAlive(
        currentTimeInMillis: Long,
        currentCompletedTrackingCount: Int,
        typeKeepAlive: String
    ) {
        // The cycle reported is the count before it is incremented below.
        analytics.logCycleEvent(
            event = EventType.AliveEvent,
            cycle = currentCompletedTrackingCount.toString(),
            eventData = typeKeepAlive
        )
        // The keep-alive itself is sent on the IO dispatcher.
        withContext(Dispatchers.IO) {
            KeepAliveApiCall(parentKeepAliveRepository).run()
        }

        // These writes happen only after run returns, so a throwing call leaves the time and count
        // unchanged. The count keeps growing in daily mode too, which keeps it above the target.
        prefs.putLong(currentTimeInMillis, "lastSyncAliveTime")
        prefs.putInt(
            currentCompletedTrackingCount + 1,
            "keepAliveCurrentHourlyTrackedCount"
        )

    }
}
