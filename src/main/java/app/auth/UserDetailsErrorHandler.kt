package app.auth

import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Shows an error when the user details could not be fetched.
 */
class UserDetailsErrorHandler(
    private val socialLogin: SocialMediaLogin
) : () -> Unit {
    override fun invoke() {
        // This only shows the error; unlike UserDetailsFailureLogger, nothing is logged.
        socialLogin.showError(socialLogin.activity.getString(R.string.err_failed_to_fetch_user_details))
    }
}
