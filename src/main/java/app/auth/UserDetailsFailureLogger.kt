package app.auth

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Logs a failed sign-in because the user details could not be fetched and shows an error.
 */
class UserDetailsFailureLogger(
    private val socialLogin: SocialMediaLogin
) : () -> Unit {
    override fun invoke() {
        // The reason text includes the sign-in method, so failures can be told apart per method in
        // the log.
        socialLogin.appConfig.logEvent(
            EventType.SigninEvent,
            TrackedEvent.Fail,
            "method: ${socialLogin.credentialManager.getLoginType()}, reason: Failed to fetch user details"
        )
        socialLogin.showError(socialLogin.activity.getString(R.string.err_failed_to_fetch_user_details))
    }
}
