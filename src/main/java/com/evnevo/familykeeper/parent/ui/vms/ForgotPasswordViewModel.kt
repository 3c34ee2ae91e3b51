package com.evnevo.familykeeper.parent.ui.vms

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsHub
import app.common.StateViewModel
import app.filter.ApiResult
import app.filter.ApiResult.ResponseState
import app.parent.repos.AccountRepository
import app.state2.LoadState
import com.google.firebase.auth.FirebaseAuth
import com.evnevo.familykeeper.parent.data.responses.SignupResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow as MutableLiveState

class ForgotPasswordViewModel @Inject constructor(
    repo: AccountRepository,
    private val analytics: AnalyticsHub): StateViewModel<SignupResponse>() {

    /**
     * The instance is fetched on first use, not when the view model is built.
     */
    val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Progress and outcome of the reset request: LOADING while it runs, then success (true) or
     * EMPTY.
     */
    val state3 = MutableLiveState<ApiResult<Boolean>>(
        ResponseState(uiStates = LoadState.INITIALIZE)
    )

    val stateView: MutableLiveState<ApiResult<Boolean>> = state3

    val loading = MutableLiveData<Boolean>()

    val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData()

    init {
        // loading has no initial value, so this stays unset until loading is first set; a null
        // value is treated as not loading.
        submitEnabled.addSource(loading) { submitEnabled.value = !(loading.value ?: false)}
    }
}
