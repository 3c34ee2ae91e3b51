/*
 * Hilt view model for the parent account screens that holds injected repositories and managers
 * next to several state flows, each starting at ResponseState(INITIALIZE). Sign-up is handed to
 * RegisterSignupCoroutine, which receives this view model, and the backup button label is read
 * from preferences once, at construction.
 */
package com.evnevo.familykeeper.parent.ui.vms

import app.analytics.AnalyticsHub
import app.filter.ApiResult
import com.evnevo.familykeeper.parent.data.responses.DoneResponse
import com.evnevo.familykeeper.parent.data.responses.SignupDataResponse
import com.evnevo.familykeeper.parent.db.ParentDatabase
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.BaseAppController
import app.common.StateViewModel
import app.core.SharedPreferencesStore
import credential.CredentialProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import app.datasource.ManageOffensiveKeywordDataSource
import app.di.PairingFlowManager
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow as MutableLiveState
import app.parent.repos.AccountRepository
import app.parent.repos.KeyRepository
import app.parent.repos.TokenRepository
import app.state2.LoadState
import app.parent.coroutines.RegisterSignupCoroutine
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import app.base.BaseTokenRepository as TokenStore

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val appContext: BaseAppController,
    val familyRepository: AccountRepository,
    private val settings: KeyRepository,
    val sessionManager: ParentSessionViewModel,
    helper: TokenRepository,
    val pairingFlowManager: PairingFlowManager,
    val deviceRepository: ManageOffensiveKeywordDataSource,
    val prefs: SharedPreferencesStore,
    val userStateManager: UserStateManager,
    val database: ParentDatabase,
    val analytics: AnalyticsHub
) : StateViewModel<SignupDataResponse>() {

    /**
     * The constructor parameter is stored under the TokenStore type, so only members declared
     * there are reachable through helper.
     */
    private val helper: TokenStore = helper

    /**
     * These flows are never written inside this class, so any value past INITIALIZE comes from
     * code that holds this view model.
     */
    val initState = MutableLiveState<ApiResult<Any>>(ApiResult.ResponseState(LoadState.INITIALIZE))
    val pairingState = MutableLiveState<ApiResult<Boolean>>(ApiResult.ResponseState(LoadState.INITIALIZE))

    val signupState = MutableLiveState<ApiResult<DoneResponse>>(ApiResult.ResponseState(LoadState.INITIALIZE))

    val pendingState = MutableLiveState<UiState>(UiState.Initial)

    /** The sign-up result that the sign-in presenter collects as state. */
    val registerState = mutableState

    /**
     * Builds a new RegisterSignupCoroutine from this view model and the body, then invokes it,
     * suspending the caller until it returns.
     */
    suspend fun registerSignup(body: SignupBody) = RegisterSignupCoroutine(this, body)()

    sealed class UiState {
        object Initial : UiState()
        object Loading : UiState()
        object Success : UiState()
    }
    /**
     * Evaluated once during construction, so the label does not follow later changes to the
     * preference unless something assigns backupButtonText.
     */
    private val _backupLabel = MutableLiveState<String>(buildBackupLabel())
    val backupButtonText: MutableLiveState<String> = _backupLabel

    val passwordKey: String = "password"


    val enabled = MutableLiveState(true)

    /**
     * Filled by member injection after the constructor runs, so the property initializers above
     * must not read it.
     */
    @Inject lateinit var handlers: List<CredentialProvider>

    // "Update" when a master key backup already exists, otherwise "Set"
    fun buildBackupLabel(): String {
        // A missing preference reads as false, which gives the Set label.
        val available: Boolean = settings
            .prefs
            .getBoolean("MasterKeyBackupAvailable", false)
        return if (available) appContext.getString(R.string.lbl_update) else appContext.getString(R.string.lbl_set)
    }
}
