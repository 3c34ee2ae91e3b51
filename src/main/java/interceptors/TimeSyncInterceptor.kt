/*
 * Estimates the server clock from each response's fk-timestamp header and stores the offset in
 * ClockSync. It then logs a warning when ClockSync reports the clock out of sync. The round trip
 * is timed with elapsedRealtime and halved to give the latency. A timestamp is adopted only when
 * its latency beats the best seen by this instance, so the offset comes from the fastest
 * exchanges. The timeSyncDisabled preference only decides which log is written and whether the
 * time source is switched.
 */
package interceptors

import android.os.SystemClock
import app.common.ClockSync
import app.core.SharedPreferencesStore
import app.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class TimeSyncInterceptor @Inject constructor(
    val prefs: SharedPreferencesStore,
) : Interceptor {
    /**
     * Starts at Long.MAX_VALUE so that the first response carrying a timestamp is always accepted.
     */
    var bestLatency = Long.MAX_VALUE
    /**
     * Acts as a marker for "no new server time read". serverTime keeps this value unless a
     * timestamp is accepted.
     */
    val lastServerTime = -1L

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startUptimeMillis = SystemClock.elapsedRealtime()
        val response = chain.proceed(request)
        val endUptimeMillis = SystemClock.elapsedRealtime()
        // Half of the round trip approximates the one-way latency.
        val latency = ((endUptimeMillis - startUptimeMillis) / 2)
        var serverTime = lastServerTime
        synchronized(this) {
            if (response.headers != null) {
                if (latency < bestLatency) {
                    val timestamp = response.headers["fk-timestamp"]
                    Logger.debug(timestamp.toString(), "standardTime")
                    if (timestamp?.isEmpty() == false) {
                        // The header is read as seconds and multiplied by 1000 to give
                        // milliseconds. A non-numeric value makes toLong throw.
                        serverTime = timestamp.toLong() * 1000
                        bestLatency = latency
                        Logger.debug("Server Time==> $serverTime", "standardTime")
                    }
                }
            }
            if (serverTime != lastServerTime) {
                // Example: a header of 1000 gives a serverTime of 1000000. With a latency of 40
                // the estimate is 1000040 ms, and the offset is that value minus the current
                // elapsedRealtime.
                val now = serverTime + latency
                // The lock on ClockSync makes the offset and usingServerTime change together.
                synchronized(ClockSync) {
                    ClockSync.serverTimeOffset = now - SystemClock.elapsedRealtime()
                    ClockSync.usingServerTime = true
                }
            }
        }
        val clientCurrentTime = System.currentTimeMillis()
        val serverTime1 = ClockSync.correctedTimeMillis()
        if (!ClockSync.isClockInSync()) {
            if (!prefs.getBoolean("timeSyncDisabled", false)) {
                // The time source is switched to the device clock only when timeSyncDisabled is
                // false.
                ClockSync.timeSource.value = ClockSync.ClockSource.DeviceClockSource
                val clientUTCTime = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.ENGLISH
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(Date(clientCurrentTime))
                val serverUtcTimeStamp =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(Date(serverTime1))

                Logger.warn(
                    "Time is not synced ClientUTCTime: $clientUTCTime, serverTime: $serverUtcTimeStamp",
                    "LIFECYCLE"
                )

            } else {
                Logger.debug("Time is not synced but ignore TimeSync screen QA reason", "LIFECYCLE")
            }
        }
        return response
    }
}
