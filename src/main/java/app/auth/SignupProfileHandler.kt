/*
 * Finishes signup once the Firebase token arrives. If the signup body has a non-empty name, that
 * name is set as the Firebase display name. The token is then stored, and a prepared signup body
 * is registered through the account view model. A null token shows an error instead.
 */
package app.auth

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.UserProfileChangeRequest
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.launch

/**
 * Handles the auth token received after creating the Firebase user: sets the display
 * name, stores the token and registers the signup on the server.
 */
class SignupProfileHandler(
    private val signupBody: SignupBody?,
    private val user: FirebaseUser?,
    private val socialLogin: SocialMediaLogin
) : (GetTokenResult) -> Unit {
    override fun invoke(result: GetTokenResult) {
        signupBody?.also { signupBody ->
            if (!TextUtils.isEmpty(signupBody.name)) {
                val request = UserProfileChangeRequest.Builder()
                    .setDisplayName(signupBody.name)
                    .build()
                // The profile update is started but not awaited, so the registration below can
                // begin before it finishes.
                user!!.updateProfile(request)
            }
        }
        socialLogin.firebaseUser = user
        val accessToken = result.token
        if (accessToken != null) {
            socialLogin.analytics.prefs.putString("AccessToken", accessToken)
            val preparedBody = socialLogin.prepareSignupBody(signupBody, user!!)
            // Registration runs in the account view model's scope, so it is cancelled if that view
            // model is cleared.
            socialLogin.accountViewModel.viewModelScope.launch {
                socialLogin.accountViewModel.registerSignup(preparedBody)
            }
        } else {
            socialLogin.showError(socialLogin.activity.getString(R.string.err_failed_to_fetch_token))
        }
    }
}
