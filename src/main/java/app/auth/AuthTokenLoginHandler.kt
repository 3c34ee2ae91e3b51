package app.auth

import androidx.lifecycle.viewModelScope
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.launch

/**
 * Handles the auth token received on login: stores it and signs in on the server,
 * or logs the failure and shows an error when no token was returned.
 */
class AuthTokenLoginHandler(
    private val socialLogin: SocialMediaLogin,
    private val user: FirebaseUser?
) : (GetTokenResult) -> Unit {
    override fun invoke(result: GetTokenResult) {
        // The user is recorded before the token check, so it is set even when sign-in fails.
        socialLogin.firebaseUser = user
        val accessToken = result.token
        if (accessToken != null) {
            socialLogin.analytics.prefs.putString("AccessToken", accessToken)
            // A token requires a non-null user here; a null user throws at this point.
            val signedInUser = user!!
            // Sign-in runs in the login view model's scope and is cancelled with it.
            socialLogin.loginViewModel.viewModelScope.launch {
                ServerSignInContinuation(socialLogin, signedInUser)()
            }
        } else {
            // The failure is logged with the sign-in method before the error is shown.
            socialLogin.appConfig.logEvent(
                EventType.SigninEvent,
                TrackedEvent.Fail,
                "method: ${socialLogin.credentialManager.getLoginType()}, reason: Failed to fetch auth token"
            )
            socialLogin.showError(socialLogin.activity.getString(R.string.err_failed_to_fetch_token))
        }
    }
}
