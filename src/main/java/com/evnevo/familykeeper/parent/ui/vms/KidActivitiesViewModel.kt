/*
 * Passes activity results through an unbuffered Channel exposed as a flow. A send suspends until a
 * collector receives it, and receiveAsFlow delivers each item to only one collector.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import app.common.StateViewModel
import com.evnevo.familykeeper.parent.data.responses.ActivitiesResponse
import javax.inject.Inject
import app.filter.ApiResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.parent.repos.KidActivitiesRepository

class KidActivitiesViewModel @Inject constructor(
    val activitiesRepository: KidActivitiesRepository,
    private val analytics: AnalyticsHub
) : StateViewModel<ActivitiesResponse>() {

    val activityChannel = Channel<ApiResult<*>>()
    val activityFlow = activityChannel.receiveAsFlow()
}
