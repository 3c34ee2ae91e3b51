/*
 * Creates or deletes the marker on the IO dispatcher, then, back on the caller's context, passes
 * the new state to updateTimeSyncState.
 */
package lornefen

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setQaFlagCoroutine(isQaEnabled: Boolean, activity: BaseLorneFenActivity) {
    if (isQaEnabled) withContext(Dispatchers.IO) { saveQaFlagCoroutine() }
    else withContext(Dispatchers.IO) { removeQaFlagCoroutine() }
    activity.updateTimeSyncState(isQaEnabled)
}
