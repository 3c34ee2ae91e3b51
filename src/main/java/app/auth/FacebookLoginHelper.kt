/*
 * Runs Facebook login and exchanges the resulting access token for a Firebase sign-in through a
 * SocialMediaLogin, which also shows errors. socialMediaLogin must be assigned before any callback
 * fires, or accessing it throws.
 */
package app.auth

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.di.ParentSessionViewModel
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider
import javax.inject.Inject

class FacebookLoginHelper @Inject constructor(activityContext: Activity, private val parentSessionManager: ParentSessionViewModel) {
    private val loginManager = LoginManager.getInstance()
    private val callbackManager = CallbackManagerImpl()
    /**
     * The cast throws ClassCastException when the injected Activity is not an AppCompatActivity.
     */
    private val activity = activityContext as AppCompatActivity
    lateinit var socialMediaLogin: SocialMediaLogin

    fun startFacebookLogin() {

        val permissions = listOf("email", "public_profile")
        loginManager.logInWithReadPermissions(activity, callbackManager, permissions)

        // Each call to startFacebookLogin registers another callback on the same callbackManager.
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onError(error: FacebookException) {
                socialMediaLogin.showError(error.message)
            }

            // Cancelling is silent: no error is shown and no sign-in starts.
            override fun onCancel() {
            }

            override fun onSuccess(result: LoginResult) {
                // Exchanges the Facebook access token for a Firebase credential. The outcome goes
                // to handleFirebaseSignIn.
                val credential = FacebookAuthProvider.getCredential(result.accessToken.token)
                socialMediaLogin.firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener { task -> socialMediaLogin.handleFirebaseSignIn(task, null) }
            }
        })
    }
}
