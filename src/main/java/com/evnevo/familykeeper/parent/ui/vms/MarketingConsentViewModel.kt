package com.evnevo.familykeeper.parent.ui.vms

import app.common.StateViewModel
import app.analytics.AnalyticsHub
import app.parent.repos.MarketingConsentRepository
import app.di.ParentSessionViewModel as ParentSessionManager
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import javax.inject.Inject

/**
 * Declares no members of its own. Its state comes from StateViewModel, typed to DoneResponse.
 */
class MarketingConsentViewModel @Inject constructor(
    private val repository: MarketingConsentRepository,
    private val parentSessionManager: ParentSessionManager,
    private val analytics: AnalyticsHub
) : StateViewModel<DoneResponse>()
