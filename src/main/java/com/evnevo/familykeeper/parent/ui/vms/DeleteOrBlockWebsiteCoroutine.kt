/*
 * Blocks a website for a profile, or removes it from the deny list, through the repository and
 * reports the outcome through resultState. On success the loaded deny list is changed in place
 * rather than fetched again. resultState goes to Loading, then to Success or Error, then straight
 * to Pending. Analytics are logged only when the API call returns a SuccessResult, whether or not
 * the body reports success.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.filter.ApiResult
import app.filter.DenyEntry
import com.evnevo.familykeeper.data.responses.DeleteDenyWebSite
import kotlinx.coroutines.CoroutineScope
import app.parent.coroutines.DenySiteMatcher

internal class DeleteOrBlockWebsiteCoroutine(
    @JvmField
    val website: String,
    @JvmField
    val viewModel: WebProtectionViewModel,
    @JvmField
    val isDelete: Boolean,
    @JvmField
    val profileId: String,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isDelete = isDelete
        val viewModel = viewModel

        // Clean up website to delete the trailing / (slash)
        val site: String = if (website.endsWith('/')) website.dropLast(1) else website

        viewModel.resultState.value = WebProtectionViewModel.WebsiteResult.Loading
        val repoResp =
            if (!isDelete) {
                // When isDelete is false the site is blocked; both calls send the site with its
                // trailing slash removed.
                viewModel.repository.blockWebsite(profileId, DeleteDenyWebSite(website = site))
            } else {
                viewModel.repository.deleteWebsite(profileId, DeleteDenyWebSite(website = site))
            }
        // Any result other than SuccessResult goes to the else branch, sets a generic Error and
        // logs no analytics.
        when (repoResp) {
            is ApiResult.SuccessResult -> {
                // Analytics tracking
                val response = repoResp.body
                val eventType =
                    if (isDelete) EventType.WebsiteDeleteEvent else EventType.WebsiteAddEvent

                // If API succeeds but has an internal failure
                if (response.success == true) {
                    viewModel.resultState.value =
                        WebProtectionViewModel.WebsiteResult.Success(response.website, isDelete)
                    // The local change applies only when the deny list is already loaded as
                    // Success; in any other state it is left alone. The code reads denylistFlow
                    // but writes denylistState.
                    val current = viewModel.denylistFlow.value
                    if (current is WebProtectionViewModel.DenylistState.Success) {
                        val newDenyList = mutableListOf<DenyEntry>()
                        current.denylist?.let { newDenyList.addAll(it) }
                        // A delete removes every entry that DenySiteMatcher accepts for the
                        // response. A block puts the returned website first, so [a, b] becomes
                        // [site, a, b].
                        if (isDelete) newDenyList.removeAll(DenySiteMatcher(response))
                        else newDenyList.add(0, DenyEntry(response.website, true))

                        viewModel.denylistState.value =
                            WebProtectionViewModel.DenylistState.Success(
                                categories = current.categories,
                                denylist = newDenyList
                            )

                    }
                    viewModel.analytics.logEvent(
                        eventType,
                        TrackedEvent.Success,
                        response.website
                    )
                } else {
                    // Only the first error's message is shown; it is null when errors is null or
                    // empty.
                    val failureMsg = response.errors?.firstOrNull()?.message
                    viewModel.resultState.value =
                        WebProtectionViewModel.WebsiteResult.Error(failureMsg)
                    viewModel.analytics.logEvent(
                        eventType,
                        TrackedEvent.Fail,
                        failureMsg
                    )
                }
                // Every path after Loading ends with resultState set to Pending.
                viewModel.resultState.value =
                    WebProtectionViewModel.WebsiteResult.Pending
            }

            else -> {
                // Set the resultState to a failure state
                viewModel.resultState.value = WebProtectionViewModel.WebsiteResult.Error()
                viewModel.resultState.value =
                    WebProtectionViewModel.WebsiteResult.Pending
            }
        }
    }
}
