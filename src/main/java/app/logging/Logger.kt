package app.logging

import android.util.Log

/**
 * Writes one log line. The app installs its implementation in [logger]; until then nothing is
 * written. The companion holds the static calls the code makes, at the usual Android levels.
 */
interface Logger {

    fun log(priority: Int, tag: String, message: String, throwable: Throwable?)

    companion object {

        fun log(message: String, tag: String) = write(Log.DEBUG, tag, message, null)

        fun debug(message: String, tag: String) = write(Log.DEBUG, tag, message, null)

        fun d(message: String, tag: String) = write(Log.DEBUG, tag, message, null)

        fun info(message: String, tag: String) = write(Log.INFO, tag, message, null)

        fun i(message: String, tag: String) = write(Log.INFO, tag, message, null)

        fun warn(message: String, tag: String) = write(Log.WARN, tag, message, null)

        fun logw(message: String, tag: String) = write(Log.WARN, tag, message, null)

        fun warning(message: String, tag: String, e: Throwable? = null) = write(Log.WARN, tag, message, e)

        fun error(message: String, tag: String, e: Throwable? = null) = write(Log.ERROR, tag, message, e)

        /** An exception with only a tag, e.g. error("SECURE", exception). */
        fun error(tag: String, e: Throwable) = write(Log.ERROR, tag, e.toString(), e)

        fun e(message: String, tag: String) = write(Log.ERROR, tag, message, null)

        fun logError(message: String, tag: String, e: Throwable? = null) = write(Log.ERROR, tag, message, e)

        fun logError(tag: String, e: Throwable) = write(Log.ERROR, tag, e.toString(), e)

        private fun write(priority: Int, tag: String, message: String, e: Throwable?) {
            logger?.log(priority, tag, message, e)
        }
    }
}

/** The same logger under the second name the code uses. */
typealias Logger2 = Logger

/** Where every log line goes; null until the application sets it. */
var logger: Logger? = null

/** Writes to Logcat. */
object DefaultLogger : Logger {
    override fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        Log.println(
            priority,
            tag,
            if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        )
    }
}

fun log(message: String, tag: String) = Logger.log(message, tag)

fun String.logDebug(tag: String) = Logger.debug(this, tag)

fun String.logInfo(tag: String) = Logger.info(this, tag)

fun String.logError(tag: String) = Logger.error(this, tag)
