/*
 * Sends a marketing-consent body through the view model's repository and copies each emitted
 * result into the view model's result. It also saves the outcome as the allow_marketing
 * preference.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.util.Base64Util
import com.evnevo.familykeeper.parent.data.requests.ApproveMarketingConsentBody
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SubmitMarketingConsent constructor(
    private val viewModel: MarketingConsentViewModel, private val body: ApproveMarketingConsentBody
) {
    suspend fun submit() {
        viewModel.repository.submitMarketingConsent(body)
            .flowOn(viewModel.dispatcher)
            .catch {
                // A thrown error sets an exception result but writes no preference, unlike an
                // emitted failure, so the stored flag keeps its earlier value.
                viewModel.result.value = ApiResult.ExceptionResult(Base64Util.errorMessage(it))
                it.printStackTrace()
            }.collect {
                // The result is set before the preference is written. A success whose done flag is
                // null stores false, and loading states leave the preference unchanged.
                viewModel.result.value = it
                // Store the marketing opt-in; errors and failures count as not accepted
                when (it) {
                    is ApiResult.ExceptionResult -> viewModel.parentSessionManager.prefs.putBoolean("allow_marketing", false)
                    is ApiResult.FailureResult -> viewModel.parentSessionManager.prefs.putBoolean("allow_marketing", false)
                    is ApiResult.SuccessResult -> viewModel.parentSessionManager.prefs.putBoolean("allow_marketing", (it.body as DoneResponse).done ?: false)
                    is ApiResult.ResponseState -> Unit
                }
            }
    }
}
