/*
 * Encrypts the master key for the stored family id and reports progress through the view model's
 * state. The state is set to LOADING first, then to an exception result if the flow fails, or to
 * each emitted result after a backup is marked as available.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import app.util.toApiError
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.ui.vms.EncryptMasterKeyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

suspend fun encryptMasterKey(viewModel:EncryptMasterKeyViewModel, masterKey : String){
    // Set before the flow starts, so observers see loading while the upstream work runs on the IO
    // dispatcher.
    viewModel.mutableState.value = ApiResult.ResponseState(LoadState.LOADING)
    val familyId = viewModel.prefs.getString("FamilyId")
    viewModel.updateKeyUtils.encryptMasterKey(familyId, masterKey)
        .flowOn(Dispatchers.IO)
        .catch { error ->
            viewModel.mutableState.value = ApiResult.ExceptionResult(error.toApiError())
            error.printStackTrace()
        }
        .collect { r ->
            viewModel.keyManager.storage.putBoolean("MasterKeyBackupAvailable", true)
            @Suppress("UNCHECKED_CAST")
            viewModel.mutableState.value = r as ApiResult<DoneResponse>
        }
}
