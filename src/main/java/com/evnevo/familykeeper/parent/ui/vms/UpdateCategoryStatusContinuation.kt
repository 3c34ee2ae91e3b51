package com.evnevo.familykeeper.parent.ui.vms

import app.filter.ApiResult
import com.evnevo.familykeeper.data.responses.UpdateWebCategoryRequest
import com.evnevo.familykeeper.data.responses.UpdateWebCategoryResponse
import kotlinx.coroutines.withContext

internal suspend fun WebProtectionViewModel.updateCategoryStatus(
    childId: String,
    categoryId: String,
    enabled: Boolean,
    position: Int
) {
    val repo = repository
    resultState.value = WebProtectionViewModel.CategoryResult.Idle
    val request = UpdateWebCategoryRequest(categoryId, enabled)
    val result = repo.updateCategoryStatus(childId, request)
    if (result is ApiResult.SuccessResult) {
        val body = result.body as UpdateWebCategoryResponse
        val done = body.done
        // A null done is treated as a rejection, the same as false.
        if (done == true) {
            setItemEnabled(categoryId, enabled)
            resultState.value = WebProtectionViewModel.CategoryResult.Updated(categoryId, position, enabled)
        } else {
            // Revert the item to its previous state when the update was rejected
            setItemEnabled(categoryId, !enabled)
            val errors = body.errors
            val msg = if (errors != null) errors.firstOrNull()?.message else null
            resultState.value = WebProtectionViewModel.CategoryResult.Error(position, msg, 4)
        }
    } else {
        // A non-success result reports position 0 and code 7, and leaves the item unchanged.
        resultState.value = WebProtectionViewModel.CategoryResult.Error(0, null, 7)
    }
    // Every path ends by returning the state to Initial within scope.
    withContext(scope) {
        resultState.value = WebProtectionViewModel.CategoryResult.Initial
    }
}
