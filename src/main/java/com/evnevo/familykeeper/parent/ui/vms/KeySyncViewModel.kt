/*
 * Exposes a key-sync state flow that starts at INITIALIZE and hands the sync to
 * KeySyncMasterKeyCheck. That check receives this view model, so it can reach the injected key
 * utilities, account repository and preferences.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.filter.ApiResult
import app.common.StateViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.parent.repos.AccountRepository
import app.state2.LoadState
import app.core.SharedPreferencesStore
import app.auth.UpdateKeyUtils
import app.parent.coroutines.KeySyncMasterKeyCheck
import com.evnevo.familykeeper.parent.data.responses.UserInfoResponse

class KeySyncViewModel @Inject constructor(
    val updateKeyUtils: UpdateKeyUtils,
    val keyRepository: AccountRepository,
    val prefs: SharedPreferencesStore
) : StateViewModel<String>() {

    val syncState = MutableStateFlow<ApiResult<UserInfoResponse>>(
        ApiResult.ResponseState(LoadState.INITIALIZE)
    )
    /**
     * This is an alias of syncState, so observers and writers share one mutable flow.
     */
    val syncStateFlow = syncState

    /**
     * Checks for the master key and creates one when there is none; the result lands in state.
     */
    suspend fun syncKey() = KeySyncMasterKeyCheck(this).checkMasterKey()
}
