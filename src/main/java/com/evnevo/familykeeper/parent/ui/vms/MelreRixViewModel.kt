/*
 * Holds state for managing a list of FilterItem entries. manageState is seeded once from prefs,
 * two lists are kept in memory, and requests carries pairs of item lists.
 */
package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.MutableLiveData
import app.common.StateViewModel
import app.filter.OffensiveWordsResponse
import app.parent.repos.MelreRixRepository
import com.evnevo.familykeeper.parent.domain.models.FilterItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

open class MelreRixViewModel @Inject constructor(
    private val repository: MelreRixRepository
) : StateViewModel<OffensiveWordsResponse>() {

    /**
     * A stored true gives EnabledState. A stored false or a missing key (default false) gives
     * DisabledState.
     */
    private val stateLive: MutableLiveData<ManageState> =
        MutableLiveData<ManageState>(
            if (repository.prefs.getBoolean("isManageOffensiveLaunched", false)) ManageState.EnabledState else ManageState.DisabledState
        )

    /**
     * The same object as stateLive, exposed mutable, so callers can change it directly.
     */
    val manageState: MutableLiveData<ManageState> = stateLive

    val words = mutableListOf<FilterItem>()

    val items = mutableListOf<FilterItem>()

    /**
     * With no replay or buffer, emit suspends until every subscriber has the value and is dropped
     * when nobody subscribes.
     */
    val requests = MutableSharedFlow<Pair<List<FilterItem>, List<FilterItem>>>()

    val eventFlow = requests.asSharedFlow()

    sealed class ManageState() {
        object EnabledState : ManageState()
        object DisabledState : ManageState()
    }
}
