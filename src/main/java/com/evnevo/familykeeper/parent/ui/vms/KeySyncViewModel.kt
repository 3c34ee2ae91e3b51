package com.evnevo.familykeeper.parent.ui.vms

import app.filter.ApiResult
import app.common.StateViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import app.parent.repos.AccountRepository
import app.state2.LoadState
import app.core.SharedPreferencesStore
import app.auth.UpdateKeyUtils

class KeySyncViewModel @Inject constructor(
    private val updateKeyUtils: UpdateKeyUtils,
    private val keyRepository: AccountRepository,
    private val prefs: SharedPreferencesStore
) : StateViewModel<String>() {

    /**
     * Starts at INITIALIZE so observers see a defined state before any sync runs.
     */
    val syncState = MutableStateFlow<ApiResult<String>>(
        ApiResult.ResponseState(LoadState.INITIALIZE)
    )
    /**
     * This is the same instance as syncState, not a read-only view.
     */
    val syncStateFlow = syncState
}
