package com.evnevo.familykeeper.parent.ui.vms

import app.common.StateViewModel
import app.filter.ApiResult
import javax.inject.Inject

class SharedFeatureBottomSheetViewModel @Inject constructor() : StateViewModel<String>() {
    /**
     * Defaults to 14. It is a var so callers can change the limit after creation.
     */
    var maxItems = 14

    /**
     * Asks the sheet for another list; the request becomes the state, e.g. UiStates.openPlaces.
     */
    fun onTabSelected(state: String) {
        mutableState.value = ApiResult.SuccessResult(state)
    }
}
