package com.evnevo.familykeeper.parent.ui.vms

import app.common.StateViewModel
import javax.inject.Inject

class SharedFeatureBottomSheetViewModel @Inject constructor() : StateViewModel<String>() {
    /**
     * Defaults to 14. It is a var so callers can change the limit after creation.
     */
    var maxItems = 14
}
