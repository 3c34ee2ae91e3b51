package com.evnevo.familykeeper.parent.ui.vms

import app.common.StateViewModel
import app.analytics.AnalyticsHub
import app.parent.repos.MarketingConsentRepository
import app.di.ParentSessionViewModel as ParentSessionManager
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import javax.inject.Inject

/**
 * Its state comes from StateViewModel, typed to DoneResponse, and is published as result.
 */
class MarketingConsentViewModel @Inject constructor(
    val repository: MarketingConsentRepository,
    val parentSessionManager: ParentSessionManager,
    private val analytics: AnalyticsHub
) : StateViewModel<DoneResponse>() {

    val result = mutableState
}
