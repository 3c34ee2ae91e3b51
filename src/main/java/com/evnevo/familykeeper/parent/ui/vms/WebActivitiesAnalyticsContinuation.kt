/*
 * Fetches web activity analytics for a child and publishes them as protection stats. The stats
 * stay Pending until the suspend repository call returns. They then become Success with counts and
 * blocked percentages, or Error.
 */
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
        // Only a null errors list counts as success. An empty list still yields Error, with a
        // null message.
        if (err == null) {
            val blocked = webAnalytics.blocked
            val queries = webAnalytics.queries
            // Both percentages come from the response's own helpers, one as display text and one
            // as a number.
            val blockedPercentText = webAnalytics.getBlockedPercentText()
            val blockedPercent = webAnalytics.getBlockedPercent()
            statsState.value = WebProtectionViewModel.ProtectionStats.Success(blocked, queries, blockedPercentText, blockedPercent)
        } else {
            val first = webAnalytics.errors?.firstOrNull()
            statsState.value = WebProtectionViewModel.ProtectionStats.Error(first?.message)
        }
    } else {
        // A non-success result uses Error's default arguments, so no server message is passed on.
        statsState.value = WebProtectionViewModel.ProtectionStats.Error()
    }
}
