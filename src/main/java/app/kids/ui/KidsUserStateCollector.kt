package app.kids.ui

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import kotlinx.coroutines.flow.FlowCollector

class KidsUserStateCollector<T>(private val fragment: KidsFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The emitted value is unused; a refresh runs only when needsRefresh is set.
        if (fragment.needsRefresh) fragment.refresh()
    }
}
