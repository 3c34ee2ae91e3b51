package com.evnevo.familykeeper.parent.ui.vms

import app.filter.ApiResult
import app.webdata.WebAnalyticsResponse

internal suspend fun WebProtectionViewModel.getWebActivitiesAnalytics(childId: String) {
    val repo = repository
    statsState.value = WebProtectionViewModel.ProtectionStats.Pending
    val result = repo.getWebActivitiesAnalytics(childId)
    if (result is ApiResult.SuccessResult) {
        val webAnalytics = result.body as WebAnalyticsResponse
        val err = webAnalytics.errors
        // Only a null errors list counts as success. An empty list still yields Failure, with a
        // null message.
        if (err == null) {
            val blocked = webAnalytics.blocked
            val queries = webAnalytics.queries
            val blockedPercentText = webAnalytics.blockedPercentText
            val blockedPercent = webAnalytics.blockedPercent
            statsState.value = WebProtectionViewModel.ProtectionStats.Loaded(blocked, queries, blockedPercentText, blockedPercent)
        } else {
            val first = webAnalytics.errors?.firstOrNull()
            // Code 2 marks errors reported in the body; code 3 marks a non-success result.
            statsState.value = WebProtectionViewModel.ProtectionStats.Failure(first?.message, 2)
        }
    } else {
        statsState.value = WebProtectionViewModel.ProtectionStats.Failure(null, 3)
    }
}
