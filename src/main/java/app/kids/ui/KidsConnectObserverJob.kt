package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger2
import app.extensions.isNotNullOrEmpty

/**
 * Connects the device for each pair the view model emits, when its first value is not empty.
 */
internal class KidsConnectObserverJob(
    private val fragment: KidsFragment,
) {

    suspend fun observe() {
        fragment.viewModel.selectedChildFlow.collect(ConnectDeviceCollector(fragment))
    }

    class ConnectDeviceCollector(
        private val fragment: KidsFragment,
    ) : FlowCollector<Pair<*, *>> {

        override suspend fun emit(pair: Pair<*, *>) {
            val kidUid = pair.first
            val parentUid = pair.second
            Logger2.log("connectDevice: $kidUid : $parentUid", "apps")

            // Only the first value is checked. A non-String first value throws here. The second
            // value is passed on as a String even if empty.
            if ((kidUid as String?).isNotNullOrEmpty()) {
                fragment.launchChildPairing(
                    kidUid as String,
                    parentUid as String,
                )
                // Set only after launchChildPairing returns, and never for an empty first value.
                fragment.shouldOpenPairActivity = true
            }
        }
    }
}
