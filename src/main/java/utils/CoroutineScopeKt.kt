package utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Cancels the scope's job, so the collection running in it stops.
 */
fun CoroutineScope.cancelScope() = cancel()
