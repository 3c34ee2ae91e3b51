/*
 * Handles a failed Firebase sign-in by logging a sign-in failure event with the login type and
 * showing a message built by FirebaseAuthExceptionHandler.
 */
package app.auth

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task

class FirebaseSignInFailureListener(private val socialLogin: SocialMediaLogin, private val result: Task<*>) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val errorHandler = FirebaseAuthExceptionHandler(socialLogin.activity, e)
        val errMessage = errorHandler.getErrorMessage()

        // The logged reason comes from the task's exception rather than from e, with a fixed text
        // when the task holds none.
        socialLogin.appConfig.logEvent(
            EventType.SigninEvent.instance,
            TrackedEvent.Fail.instance,
            "method: ${socialLogin.credentialManager.getLoginType()}, reason: ${result.exception?.message ?: "Failed firebase sign in invalid result"}"
        )
        socialLogin.showError(errMessage)
    }
}
