/*
 * Switches the pairing screen's navigation graph to match each PairingUiState that the view model
 * emits. Loading shows the pairing guide graph, while Ready and Error both show the default graph.
 * Each emission inflates its graph again and passes the activity's intent extras as the start
 * arguments.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel.PairingUiState
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.flow.FlowCollector

class PairingStateCollector(private val activity: ChildPairingActivity) {
    suspend fun collect() {
        activity.viewModel.uiStateFlow.collect(PairingStateHandler(activity))
    }

    class PairingStateHandler(private val activity: ChildPairingActivity) :
        FlowCollector<PairingUiState> {
        override suspend fun emit(value: PairingUiState) {
            when (value) {
                PairingUiState.Loading -> {
                    // setGraph replaces the current graph, so a repeated state rebuilds the screen
                    // from that graph's start destination.
                    activity.navController.setGraph(
                        activity.navController.navInflater.inflate(
                            R.navigation.child_pairing_guide_screen_navigation
                        ), activity.intent.extras
                    )
                }

                PairingUiState.Ready,
                PairingUiState.Error -> {
                    activity.navController.setGraph(
                        activity.navController.navInflater.inflate(
                            R.navigation.child_pairing_default_navigation
                        ), activity.intent.extras
                    )
                }
            }
        }
    }
}
