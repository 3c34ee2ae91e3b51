/*
 * Collects the pairing-code view model state for GeneratePairingCodeActivity. It drives the
 * spinner and shows snackbars for exceptions and failures. On success it fills in the code, share
 * link and QR image, and starts an expiry countdown once. The handler also writes back into the
 * view model: it sets the guide flag, stores the timer, and replaces mutableState after a success.
 * This means it is not a read-only observer.
 */
package app.ui.callbacks

import app.extensions.hide
import app.extensions.isNotNullOrEmpty
import app.extensions.loadImage
import app.extensions.setVisible as show
import app.extensions.SnackbarUtils
import app.filter.ApiResult
import app.filter.ApiResult.ExceptionResult
import app.filter.ApiResult.FailureResult
import app.filter.ApiResult.ResponseState
import app.filter.ApiResult.SuccessResult
import app.parent.coroutines.PairCodeCountdownTimer
import app.state2.LocationUiState
import app.state2.LoadState
import com.evnevo.familykeeper.parent.data.responses.PairCodeResponse
import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity
import kotlinx.coroutines.flow.FlowCollector

class PairingCodeCollector(private val activity: GeneratePairingCodeActivity) {
    suspend fun observe() {
        with(activity) { viewModel.state.collect(PairingCodeHandler(activity)) }
    }

    class PairingCodeHandler(private val activity: GeneratePairingCodeActivity) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(state: ApiResult<*>) {
            when (state) {
                is ExceptionResult -> {
                    // The exception's own message is preferred. The messageRes string resource is
                    // only looked up when message is null.
                    val message = state.body.message ?: activity.getString(state.body.messageRes)
                    SnackbarUtils.show(
                        activity,
                        message = message,
                        type = LocationUiState.ERROR
                    )
                    activity.binding.spinKit.hide()
                }
                is FailureResult<*> -> {
                    SnackbarUtils.show(
                        activity,
                        message = state.body.message,
                        type = LocationUiState.FAILURE
                    )
                    activity.binding.spinKit.hide()
                }
                is ResponseState<*> -> {
                    // LOADING shows the spinner, and EMPTY, SUCCESS, COMPLETE and ERROR hide it.
                    when (state.uiStates) {
                        LoadState.LOADING -> activity.binding.spinKit.show()
                        LoadState.EMPTY -> activity.binding.spinKit.hide()
                        LoadState.SUCCESS -> activity.binding.spinKit.hide()
                        LoadState.COMPLETE -> activity.binding.spinKit.hide()
                        LoadState.ERROR -> activity.binding.spinKit.hide()
                        else -> {}
                    }
                }
                is SuccessResult<*> -> {
                    activity.binding.spinKit.hide()
                    val body = state.body as PairCodeResponse
                    activity.binding.pinViewPairingCode.setText(body.getCode())
                    activity.shareLink = body.getDeepLink()
                    // The share button is enabled only when the link is neither null nor empty, so
                    // a response without a deep link leaves sharing off.
                    activity.binding.btnShareDownloadLink.isEnabled = activity.shareLink.isNotNullOrEmpty()
                    // The QR image is loaded only when the response has one. Otherwise the view
                    // keeps whatever it showed before.
                    body.getQrCode()?.let { activity.binding.ivQRCode.loadImage(it) }
                    with(activity.viewModel) {
                        // The connectGuideShown guard means the timer is created and started only
                        // on the first success. Later successes update the code and link but never
                        // restart the countdown.
                        if (!connectGuideShown) {
                            connectGuideShown = true
                            // Expiry seconds become milliseconds. For example, 300 gives 300000.
                            // Multiplying by 1000L keeps the product a Long.
                            countDownTimer = PairCodeCountdownTimer(this, body.getExpSeconds() * 1000L)
                            countDownTimer!!.start()
                        }
                    }
                    activity.viewModel.mutableState.value = ResponseState(LoadState.EMPTY)
                }
                else -> {}
            }
        }
    }
}
