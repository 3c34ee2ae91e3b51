/*
 * Maps each API result on the summary screen to a view state. A loading response shows the loading
 * view, exceptions and failures hide the content, and a success changes nothing here.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import com.evnevo.familykeeper.ui.custom.showLoading
import app.databinding.KeywordManageBaseBinding
import kotlinx.coroutines.flow.FlowCollector
import app.filter.ApiResult
import app.state2.LoadState

class SummaryStateCollector<T>(private val activity: SummaryActivity) : FlowCollector<ApiResult<*>> {
    override suspend fun emit(it: ApiResult<*>){
        when(it){
            is ApiResult.ResponseState -> {
                // Response states other than loading are ignored, so the view stays as it was.
                if (it.uiStates == LoadState.LOADING) {
                    (activity.binding as KeywordManageBaseBinding).multiStateView.showLoading()
                }
            }

            is ApiResult.ExceptionResult -> {
                activity.hideContent()
            }

            is ApiResult.FailureResult -> {
                activity.hideContent()
            }

            is ApiResult.SuccessResult<*> -> {}
        }
    }
}
