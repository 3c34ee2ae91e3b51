/*
 * Runs the server side of sign-in for an already authenticated Firebase user. It builds a signup
 * body and sends it off the main thread. On success it records the parent id, starts a config
 * refresh and moves on to the master key backup with the family id. Any other result shows the
 * user-details error.
 */
package app.auth

import app.base.BaseRepository.Companion.safeCall
import app.extensions.applicationScope
import app.filter.ApiResult
import com.google.firebase.auth.FirebaseUser
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.responses.SignupResponse
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Signs the user in on the server: registers the signup, stores the returned user id,
 * refreshes the client config and continues with the master key backup.
 */
class ServerSignInContinuation(
    private val socialLogin: SocialMediaLogin,
    private val user: FirebaseUser
) {
    suspend operator fun invoke() {
        val signupBody = socialLogin.prepareSignupBody(null, user)
        // The request runs on the IO dispatcher, and the result is handled back on the caller's
        // context.
        val result: ApiResult<SignupResponse> = withContext(Dispatchers.IO) {
            SignupRequestContinuation(socialLogin, signupBody)()
        }
        when (result) {
            is ApiResult.SuccessResult -> {
                result.body.data?.parentId?.also { socialLogin.appConfig.setUserId(it) }
                // The refresh is launched in the application scope, so the backup step below does
                // not wait for it.
                applicationScope.launch {
                    socialLogin.userSessionStore.updateUserStateConfigSync()
                }
                // An empty family id is passed when the response carries none.
                socialLogin.handleMasterKeyBackup(user, result.body.data?.familyId ?: "")
            }
            else -> {
                socialLogin.showError(socialLogin.activity.getString(R.string.err_failed_to_fetch_user_details))
            }
        }
    }

    private class SignupRequestContinuation(
        private val socialLogin: SocialMediaLogin,
        private val signupBody: SignupBody
    ) {
        suspend operator fun invoke(): ApiResult<SignupResponse> {
            return safeCall(socialLogin.settingsStore.apiManager) {
                socialLogin.settingsStore.registerSync(signupBody)
            }
        }
    }
}
