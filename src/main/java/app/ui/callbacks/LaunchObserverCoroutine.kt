/*
 * Collects the launch state flow and hands each emitted result to a LaunchStateCollector.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity

suspend fun LaunchActivity.observeLaunchState() {
    viewModel.state.collect(LaunchStateCollector(this))
}
