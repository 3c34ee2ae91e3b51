/*
 * Handles the outcome of a social or plain login. It first stops the loading indicator on every
 * login button that is present. On failure it shows the message in a snackbar; on success it acts
 * on the sign-in action. SkipRestore picks the next loginVariant, which LoginObserverCoroutine
 * collects to navigate. A restore action opens the master-key dialog with the encrypted key, hash
 * and family id.
 */
package app.ui.callbacks

import app.auth.SocialMediaLogin
import com.evnevo.familykeeper.parent.ui.activities.LoginActivity
import com.evnevo.familykeeper.parent.ui.vms.LoginViewModel
import app.extensions.makeSnackBar
import app.state2.LocationUiState

class LoginStateHandler(private val activity: LoginActivity) : (SocialMediaLogin.ActionStatus) -> Unit {
    
    override fun invoke(result: SocialMediaLogin.ActionStatus) {
        // Loading stops on all three buttons whatever the result; a null button is skipped.
        activity.googleButton?.hideLoading()
        activity.facebookButton?.hideLoading()
        activity.loginButton?.hideLoading()
        
        
        if (result.isSuccessful) {
            when (val action = result.action) {
                SocialMediaLogin.SignInAction.NoAction -> {
                }
                
                SocialMediaLogin.SignInAction.SkipRestore -> {
                    // Signed-in users go on as done when a master key is saved, else as loading
                    val hasSavedEmail = !activity.loginViewModel.repository.getKey().isEmpty()
                    val isSignedIn = activity.loginViewModel.sessionManager.isLoggedIn()
                    // When the user is not signed in, loginVariant is left unchanged.
                    if (isSignedIn && hasSavedEmail)
                        activity.loginViewModel.loginVariant.value = LoginViewModel.LoginState.DoneState
                    else if (isSignedIn && !hasSavedEmail)
                        activity.loginViewModel.loginVariant.value = LoginViewModel.LoginState.LoadingState
                }
                
                is SocialMediaLogin.SignInAction.RestoreMasterKeyAction -> {
                    activity.showEncryptMasterKeyDialog(
                        action.encryptedKey,
                        action.keyHash,
                        action.familyId)
                }
            }
            
        } else {
            activity.makeSnackBar(result.message, type = LocationUiState.SIGN_IN_ERROR)
        }
    }
}
