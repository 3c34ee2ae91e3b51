/*
 * Checks the ten-minute limit of ClockSync.isClockInSync while server time is in use, one second
 * either side of it.
 */
package app.common

import android.app.Application
import android.os.SystemClock
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClockSyncTest {
    /**
     * ClockSync keeps its state in shared fields, so after each test server time is switched off
     * and the offset is reset to zero.
     */
    @After
    fun reset() {
        ClockSync.usingServerTime = false
        ClockSync.serverTimeOffset = 0
    }

    @Test
    fun driftOfTenMinutesOrMoreIsOutOfSync() {
        ClockSync.usingServerTime = true
        // An offset of wall-clock time minus elapsed realtime means no drift. Adding 9 min 59 s
        // stays in sync, while 10 min 1 s does not.
        val now = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        ClockSync.serverTimeOffset = now + 9 * 60_000 + 59_000
        assertTrue(ClockSync.isClockInSync())
        ClockSync.serverTimeOffset = now + 10 * 60_000 + 1_000
        assertFalse(ClockSync.isClockInSync())
    }
}
