/*
 * Sends one category's enabled flag for a child to the repository and reports the outcome through
 * the category state. The state goes Idle, then Updated or Error, then back to Idle. The local
 * item is set to the requested value on success. It is set to the opposite value when the server
 * rejects the change.
 */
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
    // Clears any earlier Updated or Error state before the request is sent.
    categoriesState.value = WebProtectionViewModel.CategoryResult.Idle
    val request = UpdateWebCategoryRequest(categoryId, enabled)
    val result = repo.updateCategoryStatus(childId, request)
    if (result is ApiResult.SuccessResult) {
        val body = result.body as UpdateWebCategoryResponse
        val done = body.done
        // done is nullable, so a null value takes the reject branch just as false does.
        if (done == true) {
            WebProtectionViewModel.setItemEnabled(this, categoryId, enabled)
            categoriesState.value = WebProtectionViewModel.CategoryResult.Updated(categoryId, position, enabled)
        } else {
            // Revert the item to its previous state when the update was rejected
            WebProtectionViewModel.setItemEnabled(this, categoryId, !enabled)
            val errors = body.errors
            // An empty errors list, or a first error with no message, gives a null message.
            val msg = if (errors != null) errors.firstOrNull()?.message else null
            categoriesState.value = WebProtectionViewModel.CategoryResult.Error(msg, position, 4)
        }
    } else {
        // A failed call reports position 0 instead of the item's position, and carries no message.
        categoriesState.value = WebProtectionViewModel.CategoryResult.Error(null, 0, 7)
    }
    // Every path ends by returning the state to Idle on the main dispatcher.
    withContext(dispatcher) {
        categoriesState.value = WebProtectionViewModel.CategoryResult.Idle
    }
}
