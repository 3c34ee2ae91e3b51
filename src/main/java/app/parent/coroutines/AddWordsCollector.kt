/*
 * Publishes each result of the add-keywords request to the view model's mutableState. Only a
 * SuccessResult goes further: it launches the view model's addKeywords on the IO dispatcher in
 * viewModelScope, with the child id and request id given at construction.
 */
package app.parent.coroutines

import androidx.lifecycle.viewModelScope
import app.filter.OffensiveWordsResponse
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.filter.ApiResult

class AddWordsCollector(
    private val viewModel: ManageOffensiveKeywordViewModel,
    private val childId: String,
    private val requestId: Int
) : FlowCollector<ApiResult<OffensiveWordsResponse>> {
    override suspend fun emit(value: ApiResult<OffensiveWordsResponse>) {
        viewModel.mutableState.value = value
        when (value) {
            is ApiResult.ExceptionResult, is ApiResult.FailureResult -> Unit
            is ApiResult.SuccessResult -> {
                // The launch doesn't suspend emit, so collection can finish before addKeywords
                // does.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.addKeywords(childId, value, requestId)
                }
            }
            is ApiResult.ResponseState -> Unit
        }
    }
}
