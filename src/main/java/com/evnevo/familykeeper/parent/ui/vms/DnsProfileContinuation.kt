/*
 * Loads a child's DNS profile into the denylist state. It marks the state Loading, then collects
 * the repository flow with its upstream work moved to the IO dispatcher. A thrown error becomes an
 * Error state. A success result becomes a Success state that holds the known categories and the
 * profile's domains. In collect, only success results change the state.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.categories.WebCategoryType
import app.filter.ApiResult
import app.filter.WebProtectionResponse
import app.parent.repos.getDNSProfile
import app.util.toApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal suspend fun WebProtectionViewModel.getDNSProfile(childId: String) {
    val repo = repository
    denylistState.value = WebProtectionViewModel.DenylistState.Loading
    // flowOn moves only the operators above it, so the repository flow runs on IO while catch and
    // collect run in the caller's context; catch handles only exceptions from that upstream part,
    // not ones thrown inside collect.
    repo.getDNSProfile(childId)
        .flowOn(Dispatchers.IO)
        .catch { e ->
            denylistState.value = WebProtectionViewModel.DenylistState.Error(
                e.toApiError().message ?: "",
                e.toApiError().messageRes
            )
            e.printStackTrace()
        }
        .collect { result ->
            if (result is ApiResult.SuccessResult<*>) {
                // A null profile, web filter or category list leaves categories null, and the safe
                // calls below then pass null on to Success.
                val categories = (result.body as WebProtectionResponse).profile?.webFilter?.categories
                // Drop categories with an unknown type and tag the rest with their type id
                val knownCategories = categories
                    ?.filter { WebCategoryType.fromKey(it.name ?: "") != WebCategoryType.UN_KNOWN_CATEGORY }
                    ?.map {
                        // typeId is written onto the response's own category objects, so Success
                        // receives those same changed instances.
                        it.typeId = WebCategoryType.fromKey(it.name ?: "").id
                        it
                    }
                denylistState.value = WebProtectionViewModel.DenylistState.Success(
                    knownCategories,
                    (result.body as WebProtectionResponse).profile?.domains
                )
            }
        }
}
