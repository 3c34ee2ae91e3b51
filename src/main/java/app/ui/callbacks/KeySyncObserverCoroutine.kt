/*
 * Suspends, collecting the key-sync view model's state into KeySyncStateCollector while that flow
 * runs.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity

suspend fun KeySyncActivity.observeKeySyncState(): Unit =
    keySyncViewModel.state.collect(KeySyncStateCollector(this))
