/*
 * Runs a master-key check for KeySyncViewModel: mutableState is set to LOADING first, then the
 * check runs on the IO dispatcher and its result replaces that state.
 */
package app.parent.coroutines

import app.filter.ApiResult
import app.state2.LoadState
import com.evnevo.familykeeper.parent.ui.vms.KeySyncViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeySyncMasterKeyCheck(private val viewModel: KeySyncViewModel) {

    suspend fun checkMasterKey() {
        viewModel.mutableState.value = ApiResult.ResponseState(LoadState.LOADING)
        val result = withContext(Dispatchers.IO) {
            viewModel.updateKeyUtils.checkMasterKey()
        }
        viewModel.mutableState.value = result
    }
}
