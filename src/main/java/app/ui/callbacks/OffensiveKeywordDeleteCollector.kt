/*
 * Collects the result of deleting an offensive keyword on ManageOffensiveKeywordActivity.
 * Exceptions and failures show an error snackbar with their message. Success clears and unfocuses
 * the keyword input and shows a custom confirmation snackbar naming the deleted word. Every branch
 * except ResponseState sets stateView back to CONTENT, so a ResponseState leaves the state view as
 * it was.
 */
package app.ui.callbacks

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import app.extensions.ConfirmationSnackbarBinder
import app.extensions.SnackbarUtils
import app.resources.LayoutRes
import app.state2.LocationUiState
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.ui.custom.BindingSnackbar
import com.evnevo.familykeeper.ui.custom.MultiStateView
import kotlinx.coroutines.flow.FlowCollector

class OffensiveKeywordDeleteCollector(
    val activity: ManageOffensiveKeywordActivity,
    private val keyword: String
) : FlowCollector<ApiResult<DoneResponse>> {
    override suspend fun emit(apiResult: ApiResult<DoneResponse>) {
        when (apiResult) {
            is ApiResult.ExceptionResult -> {
                SnackbarUtils.show(activity, apiResult.body.message, type = LocationUiState.ERROR)
                activity.binding.stateView.setViewState(MultiStateView.ViewState.CONTENT)
            }

            is ApiResult.FailureResult -> {
                SnackbarUtils.show(activity, apiResult.body.errorMessage, type = LocationUiState.ERROR)
                activity.binding.stateView.setViewState(MultiStateView.ViewState.CONTENT)
            }

            is ApiResult.ResponseState -> {
            }

            is ApiResult.SuccessResult -> {
                activity.binding.stateView.setViewState(MultiStateView.ViewState.CONTENT)
                // The deleted word is read from the activity's keyword property, not from the
                // constructor value. When that property is null, nothing happens beyond resetting
                // the state view.
                val deletedKeyword = activity.keyword
                if (deletedKeyword != null) {
                    val keywordInput = activity.binding.emailInput
                    keywordInput.editText.text?.clear()
                    keywordInput.editText.clearFocus()
                    val message = activity.getString(R.string.msg_you_deleted_the_word, deletedKeyword.keyword)
                    // The snackbar's action receives both the constructor keyword and the deleted
                    // entry.
                    val snackbarAction = KeywordAnalyticsAction(activity, keyword, deletedKeyword)
                    val snackbar = BindingSnackbar<ViewDataBinding>(
                        activity,
                        LayoutRes.custom_confirmation_snackbar,
                        null,
                        -1,
                        ContextCompat.getColor(activity, android.R.color.transparent),
                        ContextCompat.getColor(activity, android.R.color.transparent),
                        null,
                        snackbarAction
                    )
                    // Fill the snackbar layout with the message before showing it
                    val binder = ConfirmationSnackbarBinder(message, snackbar)
                    snackbar.onBind = binder
                    // The binder is both stored on the snackbar as onBind and applied at once to
                    // its current binding.
                    binder.invoke(snackbar.binding)
                    val hostActivity = snackbar.activity
                    // Showing is skipped when the host activity is finishing or destroyed, for
                    // example when the result arrives after the user has left the screen.
                    if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                        snackbar.snackbar.show()
                    }
                }
            }
        }
    }
}
