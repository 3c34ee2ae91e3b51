/*
 * Derives enableProceed from three nullable Boolean toggles. A change to any toggle recomputes it
 * from all three current values.
 */
package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.StateViewModel
import javax.inject.Inject

open class OffensiveContentFilterBottomSheetViewModel @Inject constructor() :
    StateViewModel<Any?>() {

    val filterEnabled = MutableLiveData<Boolean>()
    val profanityFilter = MutableLiveData<Boolean>()
    val contentFilter = MutableLiveData<Boolean>()
    val enableProceed = MediatorLiveData<Boolean>()

    init {
        setUpMediatorLiveDataSources()
    }

    /**
     * Runs from init, so all three sources are in place before any toggle is set. MediatorLiveData
     * only observes them while enableProceed has an active observer, and it stays null until a
     * source delivers a value.
     */
    private fun OffensiveContentFilterBottomSheetViewModel.setUpMediatorLiveDataSources() {
        enableProceed.addSource(profanityFilter) { enableProceed.updateEnableProceedVariable() }
        enableProceed.addSource(contentFilter) { enableProceed.updateEnableProceedVariable() }
        enableProceed.addSource(filterEnabled) { enableProceed.updateEnableProceedVariable() }
    }

    // Proceeding is allowed unless one of the filters is explicitly switched off.
    private fun MediatorLiveData<Boolean>.updateEnableProceedVariable() {
        // With filterEnabled null, profanityFilter true and contentFilter false, the result is
        // false. With all three null, it is true.
        this.value =
            ((filterEnabled.value == true) || (filterEnabled.value == null)) && ((profanityFilter.value == true) || (profanityFilter.value == null)) && ((contentFilter.value == true) || (contentFilter.value == null))
    }
}
