/*
 * Collects the add-place view model's state and turns each ApiResult into UI changes. Exception
 * and failure results stop the save button's loading and show a snackbar. A success hands a result
 * back to the caller and closes the screen. It runs as a suspend function of a CoroutineScope, so
 * whoever starts it supplies the scope that the success branch cancels.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Intent
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel
import app.extensions.makeSnackBar
import kotlinx.coroutines.CoroutineScope
import app.state2.LoadState
import app.state2.LocationUiState
import utils.cancelScope

class AddPlaceObserverCoroutine(private val activity: AddPlaceActivity) :
    suspend (CoroutineScope) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        activity.placeViewModel.state.collect {
            when (it) {
                is ApiResult.ExceptionResult -> {
                    activity.binding.btnSave.hideLoading()
                    activity.resetSaveButton()
                    // The snackbar text is the exception's message, or its string resource when
                    // that message is null.
                    activity.makeSnackBar(
                        it.body.message?:activity.getString(it.body.messageRes),
                        type = LocationUiState.EXCEPTION)
                }
                is ApiResult.FailureResult -> {
                    activity.resetSaveButton()
                    activity.binding.btnSave.hideLoading()
                    activity.makeSnackBar(it.body.errorMessage, type = LocationUiState.FAILURE)
                    
                }
                is ApiResult.SuccessResult -> {
                    activity.binding.btnSave.hideLoading()
                    activity.resetSaveButton()
                    // The collecting scope is cancelled first; after that the result is set and
                    // the activity finishes.
                    scope.cancelScope()
                    
                    val intent = Intent()
                    // The caller learns which action was taken from the "Action" extra, which
                    // carries activity.action.
                    intent.putExtra("Action", activity.action)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                    
                }
                is ApiResult.ResponseState -> {
                    when (it.uiStates) {
                        LoadState.INITIALIZE -> {
                        
                        }
                        else -> {
                        
                        }
                    }
                    
                }
            }
        }
    }
}
