/*
 * Sends the kid's name and child id from the view model's inputs to the kid repository and mirrors
 * the request's progress into loadingState, starting with LOADING.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.parent.data.requests.AddKidRequest
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

class AddOrUpdateKidCoroutine(
    private val viewModel: AddKidViewModel,
    private val avatarName: String
){

    suspend operator fun invoke(){

        viewModel.loadingState.value = ApiResult.ResponseState(LoadState.LOADING)

        val kidName = viewModel.nameInputValue.value?.trim()
        val childId = viewModel.childIdInputValue.value

        // The request goes out only when both inputs are non-null, and a name that trims to an
        // empty string is still sent.
        if (childId != null
            && kidName != null){
            // flowOn runs the repository flow on viewModel.dispatcher. catch turns an upstream
            // exception into an ExceptionResult via toApiError, and each emitted result is posted
            // in the order it arrives.
            viewModel.kidRepository.addOrUpdateKid(
                AddKidRequest(kidName, childId),
                avatarName
            )
                .flowOn(viewModel.dispatcher)
                .catch { throwable ->
                    viewModel.loadingState.value = ApiResult.ExceptionResult(throwable.toApiError())
                }
                .collect { result ->
                    viewModel.loadingState.value = result
                }
        }
    }
}
