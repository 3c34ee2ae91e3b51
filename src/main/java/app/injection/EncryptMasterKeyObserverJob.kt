/*
 * Forwards the encrypt-master-key view model's state to its dialog. Every emission first refreshes
 * the submit button. An exception shows an error snackbar, and a failure shows a failure snackbar.
 * An INITIALIZE response updates the buttons. Success rebuilds the account view model's backup
 * button label and then dismisses the dialog.
 */
package app.injection

import app.extensions.SnackbarUtils
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import kotlinx.coroutines.flow.FlowCollector

class EncryptMasterKeyObserverJob(private val fragment: EncryptMasterKeyDialogFragment) {

    /**
     * Suspends until the state flow completes, so the caller must run it in a coroutine.
     */
    suspend fun observeState() {
        fragment.viewModel.state.collect(
            EncryptMasterKeyStateCollector(fragment)
        )
    }

    private class EncryptMasterKeyStateCollector(private val fragment: EncryptMasterKeyDialogFragment) :
        FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            fragment.updateSubmitButton()
            when (value) {
                is ApiResult.ExceptionResult -> {
                    SnackbarUtils.showSnackbar(
                        host = fragment,
                        message = value.body.message ?: fragment.getString(value.body.messageRes),
                        type = LocationUiState.ERROR
                    )
                }
                is ApiResult.FailureResult -> {
                    SnackbarUtils.showSnackbar(
                        host = fragment,
                        message = value.body.message,
                        type = LocationUiState.FAILURE
                    )
                }
                is ApiResult.ResponseState -> {
                    when (value.uiStates) {
                        // Other load states change nothing beyond the submit-button refresh.
                        LoadState.INITIALIZE -> fragment.updateButtons()
                        else -> {}
                    }
                }
                is ApiResult.SuccessResult -> {
                    fragment.accountViewModel.value.run {
                        // The label is updated before dismissal, so it is already set when the
                        // dialog closes.
                        backupButtonText.value = buildBackupLabel()
                    }
                    fragment.dismissFragment()
                }
            }
        }
    }
}
