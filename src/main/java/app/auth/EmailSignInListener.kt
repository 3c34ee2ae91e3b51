package app.auth

import app.state2.LoginType
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.evnevo.familykeeper.parent.data.requests.SignupBody

class EmailSignInListener(
    private val socialMediaLogin: SocialMediaLogin,
    private val signupBody: SignupBody
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // The login type is set before the shared handler runs, so it is already EMAIL during
        // result processing.
        socialMediaLogin.credentialManager.setLoginType(LoginType.EMAIL)
        socialMediaLogin.handleFirebaseSignIn(task, signupBody)
    }
}
