/*
 * Supplies a corrected wall-clock time and checks how far the device clock drifts from it. When
 * usingServerTime is set, the time is serverTimeOffset plus the time since boot, so later changes
 * to the device clock do not move it. Otherwise it is simply the device clock. The timeSource flow
 * starts at DeviceClockSource, and nothing here changes it.
 */
package app.common

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow

object ClockSync {
    private val _timeSource = MutableStateFlow<ClockSource>(ClockSource.DeviceClockSource)
    val timeSource = _timeSource
    var usingServerTime = false
    var serverTimeOffset: Long = 0

    // The clock counts as in sync unless it drifts 10 minutes or more from the corrected time.
    fun isClockInSync(): Boolean {
        val deviceTimeStamp = System.currentTimeMillis()
        val correctedTimeStamp = correctedTimeMillis()
        // A non-positive timestamp counts as in sync, not as drift.
        if (deviceTimeStamp <= 0 || correctedTimeStamp <= 0) return true
        val driftMillis = abs(correctedTimeStamp - deviceTimeStamp)
        // toMinutes truncates, so a drift of 599,999 ms is 9 minutes and still in sync, while
        // 600,000 ms is 10 minutes and is not.
        if (TimeUnit.MILLISECONDS.toMinutes(driftMillis) < 10) {
            return true
        } else {
            return false
        }
    }

    @Synchronized
    fun correctedTimeMillis(): Long {
        return if (!usingServerTime) {
            System.currentTimeMillis()
        } else {
            // To yield server time, serverTimeOffset must equal the server time minus
            // elapsedRealtime at the moment they were read together.
            serverTimeOffset + SystemClock.elapsedRealtime()
        }
    }

    interface ClockSource {
        object NetworkClockSource : ClockSource
        object DeviceClockSource : ClockSource
    }
}
