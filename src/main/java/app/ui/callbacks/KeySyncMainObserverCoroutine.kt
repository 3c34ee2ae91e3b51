/*
 * Suspends, collecting the main view model's state into KeySyncSettingsCollector while that flow
 * runs.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity

suspend fun KeySyncActivity.observeMainSettings(): Unit =
    mainViewModel.value.state.collect(KeySyncSettingsCollector(this))
