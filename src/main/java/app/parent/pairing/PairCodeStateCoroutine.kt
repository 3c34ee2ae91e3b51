/*
 * Collects the view model's state flow and renders each result on the fragment's
 * PairingCodeBaseBinding. Exception and failure results show a snackbar and hide the spinner. A
 * success hides the spinner, fills in the code, deep link and QR image, sets the share button,
 * starts the expiry countdown once and stores an EMPTY ResponseState in mutableState.
 * ResponseState values show or hide the spinner by ordinal.
 */
package app.parent.pairing

import app.extensions.SnackbarUtils
import app.extensions.hide
import app.extensions.isNotNullOrEmpty
import app.extensions.loadImage as loadQrCode
import app.extensions.setVisible as show
import app.parent.coroutines.PairCodeCountdownTimer
import app.databinding.PairingCodeBaseBinding
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.data.responses.PairCodeResponse
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import kotlinx.coroutines.flow.FlowCollector

class PairCodeStateCoroutine(private val fragment: ChildPairingCodeFragment) {
    suspend fun observe() {
        fragment.viewModel.state.collect(
            collector = PairCodeStateCollector(fragment),
        )
    }

    class PairCodeStateCollector(private val fragment: ChildPairingCodeFragment) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            if (value is ApiResult.ExceptionResult) {
                // The first component of the body is taken as the message; when it is null, the
                // body's string resource is shown instead.
                val (message) = value.body
                SnackbarUtils.show(
                    fragment = fragment,
                    message = message ?: fragment.getString(value.body.messageRes),
                    type = LocationUiState.ERROR,
                )
                (fragment.binding as PairingCodeBaseBinding).spinKit.hide()
            } else if (value is ApiResult.FailureResult) {
                SnackbarUtils.show(
                    fragment = fragment,
                    message = value.body.message,
                    type = LocationUiState.FAILURE,
                )
                (fragment.binding as PairingCodeBaseBinding).spinKit.hide()
            } else if (value is ApiResult.SuccessResult) {
                (fragment.binding as PairingCodeBaseBinding).spinKit.hide()
                val code = (value.body as PairCodeResponse)
                (fragment.binding as PairingCodeBaseBinding).pinViewPairingCode.text = code.getCode()
                // ShareCodeClickListener shares this field, and the share button is enabled only
                // when it is neither null nor empty.
                fragment.pairingCode = code.getDeepLink()
                (fragment.binding as PairingCodeBaseBinding).btnShareDownloadLink.isEnabled =
                    fragment.pairingCode.isNotNullOrEmpty()
                code.getQrCode()?.let {
                    (fragment.binding as PairingCodeBaseBinding).ivQRCode.loadQrCode(it)
                }
                val viewModel = fragment.viewModel
                val expSeconds = code.getExpSeconds()
                // The countdown is started only once
                if (!viewModel.isTimerStarted) {
                    viewModel.isTimerStarted = true
                    // Seconds become milliseconds: 300 seconds gives 300000 ms, and a null expiry
                    // gives 0 ms.
                    viewModel.countDownTimer = PairCodeCountdownTimer(viewModel, (expSeconds ?: 0L) * 1000L)
                    viewModel.countDownTimer?.start()
                }
                // Replaces the handled success in mutableState with an EMPTY ResponseState.
                fragment.viewModel.mutableState.value = ApiResult.ResponseState(LoadState.EMPTY)
            } else if (value is ApiResult.ResponseState) {
                // The first two states show the spinner, the next three hide it.
                when (value.uiStates.ordinal) {
                    // These branches depend on the declaration order of the state enum, so
                    // reordering its entries changes which states show the spinner; an ordinal
                    // above 4 leaves the spinner as it is.
                    0, 1 -> {
                        (fragment.binding as PairingCodeBaseBinding).spinKit.show()
                    }
                    2, 3, 4 -> {
                        (fragment.binding as PairingCodeBaseBinding).spinKit.hide()
                    }
                }
            }
        }
    }
}
