/*
 * Reports uncaught exceptions whose cause chain reaches an app frame, then always passes them on
 * to the previous handler. CrashReporter separately uploads saved crash reports, newest first, at
 * most five per batch.
 */
package app.crash

import app.ui.handlers.AppUtils
import app.collections.CollectionUtils
import org.json.JSONArray

class CrashHandler(private val defaultHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    companion object {
        val reporter = CrashReporter()

        private var instance: CrashHandler? = null
    }

    class CrashReporter {
        fun sendCrashReports() {
            if (AppUtils.isTestMode()) return

            val dir = CrashStorage.crashDir()
            val crashes = dir?.listFiles { _, name -> CrashStorage.isCrashReportName(name) }
                ?.map { CrashReport(it) }
                ?.filter { it.isValid() }
                ?.sortedByDescending { it.timestamp }
                .orEmpty()

            // Only the first five reports go into the batch
            val batch = JSONArray().apply {
                // With eight valid reports, minOf gives 5, so only the five newest are sent.
                for (i in 0 until minOf(crashes.size, 5)) put(crashes[i])
            }

            CrashStorage.putJsonArray("crash_reports", batch) { response ->
                CrashStorage.onCrashReportsSent(response, crashes)
            }
        }
    }

    /**
     * Each throwable in the cause chain is checked, so an exception thrown from a library but
     * caused by app code is still reported.
     */
    override fun uncaughtException(t: Thread, e: Throwable) {
        var previous: Throwable? = null
        var current: Throwable? = e
        var hasAppFrame = false
        // Walk the cause chain, stopping at a throwable that is its own cause
        while (current != null && current !== previous) {
            if (current.stackTrace.any(CrashStorage::isAppFrame)) {
                hasAppFrame = true
                break
            }
            previous = current
            current = current.cause
        }

        if (hasAppFrame) {
            CollectionUtils.logCrash(e)
            CrashReport(e, CrashReport.Type.CrashReport).send()
        }

        // Forwarding last keeps the platform's default handling after the report is written.
        defaultHandler?.uncaughtException(t, e)
    }
}
