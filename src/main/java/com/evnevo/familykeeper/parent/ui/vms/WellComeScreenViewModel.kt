/*
 * Decides where the welcome screen goes for a logged-in parent, based on whether a master key
 * exists, a backup flag and a pending child setup, and publishes the destination through
 * mutableState.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.filter.ApiResult
import app.common.StateViewModel
import experiment.ABTestRepository
import javax.inject.Inject
import app.parent.repos.KeyRepository
import app.parent.repos.TokenRepository
import app.di.ParentSessionViewModel

class WellComeScreenViewModel @Inject constructor(
    private val parentSessionManager: ParentSessionViewModel,
    private val sessionStore: TokenRepository,
    val abTestManager: ABTestRepository,
    private val keyStore: KeyRepository
) : StateViewModel<WellComeScreenViewModel.ScreenState>() {

    fun evaluateScreenState() {
        val isLoggedIn = sessionStore.isUserLoggedIn()
        val masterKey = keyStore.getMasterKey().isNotEmpty()
        val hasBackup = keyStore.prefs.getBoolean("MasterKeyBackupAvailable", false)
        val hasPendingChildSetup = parentSessionManager.pendingChildFlow.value != null
        // needsFreshSetup is false only when a master key exists and a child setup is pending.
        val needsFreshSetup = !(masterKey && hasPendingChildSetup)

        // A logged-out user, or a logged-in user who matches neither branch, gets no new state.
        if (isLoggedIn) {
            when {
                // Setup is checked first. With no backup, a master key and no pending child, the
                // result is Setup, not Unlock.
                !hasBackup && needsFreshSetup ->
                    mutableState.value = ApiResult.SuccessResult(ScreenState.NavigateToSetup)

                masterKey ->
                    mutableState.value = ApiResult.SuccessResult(ScreenState.NavigateToUnlock)
            }
        }
    }

    sealed class ScreenState {
        object Idle : ScreenState()
        object Checking : ScreenState()
        object NavigateToSetup : ScreenState()
        object NavigateToUnlock : ScreenState()
    }
}
