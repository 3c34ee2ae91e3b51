/*
 * Collects the account view model's initState and drives the delete-account dialog from it.
 * LOADING shows the button spinner. EMPTY hides the spinner and calls enable on the action button,
 * which the click listener set to GONE. Success shows a snackbar; when it closes, the code signs
 * out of Google or Facebook according to the stored login type, starts WelcomeActivity in a fresh
 * task and finishes the activity. Failure and exception results call dismissOnError. observeState
 * suspends for as long as the flow runs, so it must be called from a coroutine.
 */
package app.injection

import android.content.Intent
import app.extensions.SnackbarUtils
import app.extensions.ViewUtils.enable
import app.filter.ApiResult
import app.state2.LoadState
import app.state2.LoginType
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

class DeleteAccountObserverJob(private val fragment: DeleteAccountConfirmDialog) {
    suspend fun observeState() {
        fragment.accountViewModel.value.run {
            // Emissions are handled one at a time, in order, until the flow completes or the
            // coroutine is cancelled.
            initState.collect { states ->
                when (states) {
                    is ApiResult.ResponseState -> {
                        // Load states other than LOADING and EMPTY leave the buttons unchanged.
                        if (states.uiStates == LoadState.LOADING) {
                            fragment.binding!!.loadingButton.showLoading(null)
                        }
                        if (states.uiStates == LoadState.EMPTY) {
                            fragment.binding!!.loadingButton.hideLoading()
                            enable(fragment.binding!!.actionButton)
                        }
                    }
                    is ApiResult.SuccessResult -> {
                        SnackbarUtils.showSnackbar(
                            host = fragment,
                            view = fragment.binding!!.loadingButton,
                            message = fragment.getString(R.string.msg_delete_account_successful),
                            onDismiss = { consumed, event ->
                                fragment.activity?.let { activity ->
                                    if (fragment.sessionManager.getLoginType() == LoginType.GOOGLE.name) {
                                        // These options are used only to build the client whose
                                        // signOut ends the Google session.
                                        val googleSignInOptions = GoogleSignInOptions.Builder(
                                            GoogleSignInOptions.DEFAULT_SIGN_IN
                                        )
                                            .requestEmail()
                                            .requestIdToken(activity.getString(R.string.default_web_client_id))
                                            .build()
                                        GoogleSignIn.getClient(activity, googleSignInOptions).signOut()
                                    } else if (fragment.sessionManager.getLoginType() == LoginType.FACEBOOK.name) {
                                        LoginManager.getInstance().logOut()
                                    }
                                    val context = fragment.requireContext()
                                    val welcomeIntent = Intent(
                                        context,
                                        WelcomeActivity::class.java
                                    ).apply {
                                        // CLEAR_TASK together with NEW_TASK removes the existing
                                        // task, so Back cannot return to screens of the deleted
                                        // account.
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                                Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    // A zero transition is set both before starting the welcome
                                    // screen and after finishing, so neither switch animates.
                                    activity.overridePendingTransition(0, 0)
                                    context.startActivity(welcomeIntent)

                                    activity.overridePendingTransition(0, 0)
                                    activity.finish()
                                }

                                if (!consumed) {
                                    // Runs even when the activity is null, unless the snackbar
                                    // reported the dismissal as consumed.
                                    fragment.dismiss()
                                }
                            }
                        )
                    }
                    is ApiResult.FailureResult, is ApiResult.ExceptionResult -> {
                        // Both error kinds are handled the same way.
                        fragment.dismissOnError()
                    }
                }
            }
        }
    }
}
