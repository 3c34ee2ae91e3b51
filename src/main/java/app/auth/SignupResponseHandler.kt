/*
 * Completes signup once the token arrives, branching on the server's user status. For any non-zero
 * status it stores the token and user details, starts a config refresh and registers analytics. It
 * also submits marketing consent and launches the master key backup. Status 0 or a null token
 * shows an error instead.
 */
package app.auth

import android.text.TextUtils
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.core.AnalyticsConditionalLogger
import app.core.SetupAnalyticsAndRun
import app.extensions.applicationScope
import app.extensions.launchInApplicationScope
import app.parent.coroutines.SubmitMarketingConsent
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.data.requests.ApproveMarketingConsentBody
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles the auth token received after the server signup: stores the session and
 * user details, registers analytics, submits the marketing consent and continues
 * with [CreateAccountContinuation]. A status of 0 is reported as an error.
 */
class SignupResponseHandler(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val socialLogin: SocialMediaLogin,
    private val signupResponse: com.evnevo.familykeeper.parent.data.responses.SignupResponse,
    private val userInfoResponse: com.evnevo.familykeeper.parent.data.responses.UserInfoResponse,
    private val user: com.google.firebase.auth.FirebaseUser,
    private val displayName: String?
) : (com.google.firebase.auth.GetTokenResult) -> Unit {
    override fun invoke(result: com.google.firebase.auth.GetTokenResult) {
        result.token?.let { accessToken ->
            val msg = socialLogin.activity.getString(R.string.success_user_already_exists)
            // Status 0 shows the already-exists message. Every other value continues, and only 1
            // also tracks account creation and enables the analytics logger.
            if (signupResponse.userStatus != 0) {
                socialLogin.analytics.prefs.putString("AccessToken", accessToken)

                // Details are saved only for a non-empty id, so an empty id leaves earlier stored
                // values in place.
                if (!TextUtils.isEmpty(userInfoResponse.id)) {
                    socialLogin.preferenceStore.putString("ParentId", userInfoResponse.id)
                    socialLogin.preferenceStore.putString("FamilyId", userInfoResponse.familyId)
                    socialLogin.preferenceStore.putString("email", userInfoResponse.email)
                    socialLogin.preferenceStore.putString("full_name", userInfoResponse.name)
                }

                applicationScope.launch {
                    socialLogin.userSessionStore.updateUserStateConfigSync()
                }

                // This is read after the writes above, so it holds the new email when an id was
                // present and otherwise whatever was stored before.
                val analyticsEmail = socialLogin.preferenceStore.getString("email")
                // The logger logs only when the status is 1, and the login type falls back to an
                // empty string when it is null.
                val setupBlock = SetupAnalyticsAndRun(
                    context = socialLogin.activity,
                    prefs = socialLogin.preferenceStore,
                    analytics = socialLogin.appConfig,
                    callback = AnalyticsConditionalLogger(
                        shouldLog = signupResponse.userStatus == 1,
                        analytics = socialLogin.appConfig,
                        methodName = socialLogin.credentialManager.getLoginType() ?: ""
                    )
                )
                socialLogin.appConfig.registerCallback(analyticsEmail, setupBlock)

                if (signupResponse.userStatus == 1) {
                    Smartlook.instance.trackEvent(
                        EventType.AccountCreatedEvent.name,
                        Properties()
                            .putString("eventname", EventType.AccountCreatedEvent.name)
                            .putString("type", TrackedEvent.Success.name)
                    )
                }

                // The login object's isNewAccount flag becomes the consent body's value.
                val approveMarketingConsentBody = ApproveMarketingConsentBody(socialLogin.isNewAccount)
                // Consent is skipped when no consent view model is set. Otherwise it is submitted
                // in the application scope, apart from this screen.
                socialLogin.marketingConsentViewModel?.let { marketingConsentViewModel ->
                    launchInApplicationScope {
                        SubmitMarketingConsent(marketingConsentViewModel, approveMarketingConsentBody).submit()
                    }
                }

                // The account continuation runs on IO in the account view model's scope and does
                // not wait for the launches above.
                socialLogin.accountViewModel.viewModelScope.launch(Dispatchers.IO) {
                    CreateAccountContinuation(socialLogin, user, displayName)()
                }
            } else {
                socialLogin.showError(msg)
            }
        } ?: run {
            socialLogin.showError(socialLogin.activity.getString(R.string.err_failed_to_fetch_token))
        }
    }
}
