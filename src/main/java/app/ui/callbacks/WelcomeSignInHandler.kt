/*
 * Handles the result of a social sign-in on WelcomeActivity. Both sign-in buttons stop loading
 * first. On success, the returned action decides the next step: nothing, a master-key dialog fed
 * with the encrypted key, its hash and the family id, or a fresh evaluation of the screen state.
 * On failure it signs out of the Google client when the stored login type is Google, then shows
 * the message as a sign-in error snackbar.
 */
package app.ui.callbacks

import app.auth.SocialMediaLogin
import app.extensions.SnackbarUtils
import app.state2.LocationUiState
import app.state2.LoginType
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class WelcomeSignInHandler(val activity: WelcomeActivity) : Function1<SocialMediaLogin.ActionStatus, Unit> {

    override fun invoke(signInStatus: SocialMediaLogin.ActionStatus) {
        with(activity) {
            // Either button may be null, in which case it is skipped.
            googleSignInButton?.hideLoading(null)
            facebookSignInButton?.hideLoading(null)
        }
        if (signInStatus.isSuccessful) {
            when (val action = signInStatus.action) {
                SocialMediaLogin.SignInAction.NoAction -> {
                }

                is SocialMediaLogin.SignInAction.RestoreMasterKeyAction -> {
                    activity.showEncryptMasterKeyDialog(
                        action.encryptedKey, action.keyHash,
                        action.familyId
                    )
                }

                SocialMediaLogin.SignInAction.SkipRestore -> {
                    activity.welcomeViewModel.evaluateScreenState()
                }
            }
        } else {
            // The stored login type is compared against the enum's name string.
            if (activity.parentSessionManager.getLoginType() == LoginType.GOOGLE.name) {
                val builderOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(activity.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()
                GoogleSignIn.getClient(activity, builderOptions).signOut()
            }
            SnackbarUtils.show(
                activity,
                signInStatus.message,
                type = LocationUiState.SIGN_IN_ERROR
            )
        }
    }

}
