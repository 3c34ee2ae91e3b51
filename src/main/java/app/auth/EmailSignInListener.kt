/*
 * Finishes an email-based Firebase sign-in by marking the session as an email login and passing
 * the task and signup details to SocialMediaLogin.
 */
package app.auth

import app.state2.LoginType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.evnevo.familykeeper.parent.data.requests.SignupBody

class EmailSignInListener(
    private val socialMediaLogin: SocialMediaLogin,
    private val signupBody: SignupBody
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        // The login type is recorded before the task is handed over.
        socialMediaLogin.credentialManager.setLoginType(LoginType.EMAIL)
        socialMediaLogin.handleFirebaseSignIn(task, signupBody)
    }
}
