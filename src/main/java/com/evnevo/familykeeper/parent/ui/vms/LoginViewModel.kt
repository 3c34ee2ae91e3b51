/*
 * Holds login screen state: the inherited state typed to LoginResponse, a session store and
 * loginVariant. loginVariant carries the LoginState objects declared here, starting at IdleState.
 */
package com.evnevo.familykeeper.parent.ui.vms

import experiment.ABTestRepository
import app.common.StateViewModel
import app.parent.repos.TokenRepository
import app.parent.repos.KeyRepository
import app.parent.repos.ApiManagedRepository
import app.session.SessionStore
import com.evnevo.familykeeper.parent.data.responses.LoginResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

class LoginViewModel @Inject constructor(
    apiManagedRepository: ApiManagedRepository,
    val repository: KeyRepository,
    tokenRepository: TokenRepository,
    private val abTestManager: ABTestRepository
) : StateViewModel<LoginResponse>() {

    /**
     * The same tokenRepository object seen through its SessionStore type, so both names share one
     * instance.
     */
    val sessionManager: SessionStore = tokenRepository

    /**
     * Starts idle. Values move through the LoginState objects below: the layout variant first,
     * then where a successful login goes.
     */
    val loginVariant = MutableStateFlow<LoginState>(LoginState.IdleState)

    /**
     * Five stateless objects, so a when over LoginState can be exhaustive without an else branch.
     */
    sealed class LoginState() {
        object IdleState : LoginState()
        object LoadingState : LoginState()
        object SuccessState : LoginState()
        object FailureState : LoginState()
        object DoneState : LoginState()
    }
}
