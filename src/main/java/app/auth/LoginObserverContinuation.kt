/*
 * Collects the login view model's state flow for as long as the calling coroutine runs. Exception
 * and failure results become on-screen errors, and every other result is ignored.
 */
package app.auth

import app.filter.ApiResult

/**
 * Collects the login state and shows an error for failed logins.
 */
class LoginObserverContinuation(
    private val socialLogin: SocialMediaLogin
) {
    private inner class LoginStateCollector : kotlinx.coroutines.flow.FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            val newState = value as ApiResult<Any>
            when (newState) {
                is ApiResult.ExceptionResult -> {
                    // Uses the exception's own message and falls back to its string resource only
                    // when that message is null.
                    socialLogin.showError(newState.body.message ?: socialLogin.activity.getString(newState.body.messageRes))
                }
                is ApiResult.FailureResult -> {
                    socialLogin.showError(newState.body.message)
                }
                else -> {}
            }
        }
    }

    /**
     * Collects loginViewModel.state; the collection never completes.
     */
    suspend operator fun invoke() {
        socialLogin.loginViewModel.state.collect(LoginStateCollector())
    }
}
