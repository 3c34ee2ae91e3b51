/*
 * Turns a throwable from the add-keywords flow into an ExceptionResult on the view model's
 * mutableState and prints its stack trace.
 */
package app.parent.coroutines

import app.util.toApiError
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import app.filter.ApiResult

class AddWordsErrorHandler(private val viewModel: ManageOffensiveKeywordViewModel) {
    fun handle(error: Throwable) {
        viewModel.mutableState.value =
            ApiResult.ExceptionResult(error.toApiError())
        error.printStackTrace()
    }
}
