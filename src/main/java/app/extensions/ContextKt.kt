package app.extensions

import android.content.Context
import androidx.core.content.ContextCompat
import app.logging.Logger
import kotlinx.coroutines.delay

fun Context.getContextColor(color: Int): Int = ContextCompat.getColor(this, color)

/**
 * Retrieves a localized string, selecting between plural resources or a single string resource based on a given count.
 *
 * When `count` is 0 and a `singularId` is provided, the string with that ID is used.
 * Otherwise, the plural string resource matching the given `count` is returned, formatted with `count`.
 *
 * @param context The context in which to retrieve localized resources.
 * @param count The quantity count used to determine which resource form to use.
 * @param pluralsId The resource ID for the plural string.
 * @param singularId An optional resource ID for the string used when `count` is 0.
 * @return The localized string matching the provided count and resource IDs.
 */
fun getPluralOrString(
    context: Context,
    count: Int,
    pluralsId: Int,
    singularId: Int?
): String {
    // Under locale plural rules, 0 often falls under "other", so a separate string covers the zero
    // case.
    return if (singularId != null && count == 0) {
        context.resources.getString(singularId)
    } else {
        // count is passed twice: once to pick the form and once as the format argument.
        context.resources.getQuantityString(pluralsId, count, count)
    }
}

/**
 * Executes [block] up to [counter] times, retrying upon encountering an [Exception].
 * After each failed attempt it waits, starting with [waitTimeInMills] and multiplying the wait
 * by [waitTimeMultiplier] up to [waitTimeUpperLimit].
 *
 * @param counter Maximum number of attempts; an exception from the last attempt is not caught.
 * @param block Suspending lambda whose result is returned if successful.
 */
suspend fun <T> retryForException(
    counter: Int = 5,
    waitTimeInMills: Long = 100,
    waitTimeUpperLimit: Long = 1000,
    waitTimeMultiplier: Double = 2.0,
    block: suspend () -> T
): T {
    var delay = waitTimeInMills
    // With the defaults, four failures are caught with waits of 100, 200, 400 and 800 ms, then a
    // fifth call lets its exception propagate. A counter of 1 or less calls block once.
    for (i in 0 until (counter - 1))
        try {
            return block()
        } catch (e: Exception) {
            Logger.error("Error retry operation counter:$counter", "LIFECYCLE", e)
            delay(delay)
            delay = (delay * waitTimeMultiplier).toLong()
            // The cap is applied after multiplying, so 800 × 2 = 1600 becomes 1000.
            if (delay > waitTimeUpperLimit) {
                delay = waitTimeUpperLimit
            }
        }
    return block()
}

/**
 * Calls [block] until [predicate] accepts its result or [maxIterations] retries are used,
 * waiting [waitTimeInMillis] between calls. Returns the last result.
 */
suspend fun <T> retryUntil(
    waitTimeInMillis: Long,
    maxIterations: Long,
    block: suspend () -> T,
    predicate: suspend (T) -> Boolean
): T {
    var counter: Int = 0
    // Block always runs once, so maxIterations 3 allows four calls and three waits. The last
    // result is returned even if the predicate rejected it.
    var blockResult = block()
    while (!predicate(blockResult) && (counter < maxIterations)) {
        delay(waitTimeInMillis)
        counter = counter.plus(1)
        blockResult = block()
    }
    return blockResult
}
