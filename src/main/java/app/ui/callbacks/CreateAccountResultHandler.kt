/*
 * Handles the result of a social sign-in on CreateAccountActivity. It first stops the
 * create-account button's loading state. On success it logs a sign-in analytics event with the
 * stored login type and moves accountViewModel.pendingState according to whether a key is saved.
 * On failure it shows the status message as a sign-in error snackbar.
 */
package app.ui.callbacks

import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.auth.SocialMediaLogin
import app.extensions.SnackbarUtils
import app.state2.LocationUiState
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel

class CreateAccountResultHandler(
    val activity: CreateAccountActivity,
) : Function1<SocialMediaLogin.ActionStatus, Unit> {

    override fun invoke(signInStatus: SocialMediaLogin.ActionStatus) {
        with(activity.binding.createAccountButton) {
            // This runs before the outcome is checked, so the button stops loading whether sign-in
            // succeeded or failed.
            hideLoading(null)
        }
        if (signInStatus.isSuccessful) {
            activity.analytics.logEvent(
                EventType.SigninEvent,
                TrackedEvent.Success,
                "method : ${activity.parentSessionManager.getLoginType()}"
            )
            with(activity.accountViewModel) {
                // A key counts as saved only when getKey() returns a non-empty value.
                val hasSavedKey = activity.keyRepository.getKey().isNotEmpty()
                val signedIn = activity.tokenRepository.isLoggedIn()
                // Signed in with a saved key gives Success. Signed in without one gives Loading.
                // If not signed in, pendingState is left unchanged.
                if (signedIn && hasSavedKey) {
                    pendingState.value = AccountViewModel.UiState.Success
                } else {
                    if (signedIn && !hasSavedKey) {
                        pendingState.value = AccountViewModel.UiState.Loading
                    }
                }
            }

        } else {
            SnackbarUtils.show(
                activity,
                signInStatus.message,
                type = LocationUiState.SIGN_IN_ERROR
            )
        }
    }
}
