/*
 * Gives the support screen its repository and analytics, with request state of DoneResponse
 * results inherited from StateViewModel.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import app.common.StateViewModel
import app.parent.repos.SupportRepository
import javax.inject.Inject

class SupportViewModel @Inject constructor(
    val supportRepository: SupportRepository,
    private val analytics: AnalyticsHub
) : StateViewModel<DoneResponse>()
