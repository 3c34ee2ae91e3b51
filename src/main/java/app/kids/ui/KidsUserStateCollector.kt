package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.flow.FlowCollector

class KidsUserStateCollector<T>(private val fragment: KidsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The emitted value is unused; the map is redrawn only once it is ready.
        if (fragment.isReady) fragment.updateMap()
    }
}
