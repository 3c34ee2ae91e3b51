/*
 * Runs Google and email sign-in through Firebase Authentication and reports each outcome to the UI
 * as an ActionStatus in loginResult. A Google account picked through launchSignInIntent comes back
 * to handleSignInResult, whose ID token becomes a Firebase credential; the resulting task goes to
 * handleFirebaseSignIn, which fetches the user's ID token for SignupProfileHandler.
 * AccountStateCollector, started by initCreateAccountObserver, reacts to signup state, and
 * handleMasterKeyBackup turns the server's key backup into a restore or skip action. Most failures
 * end in showError, which clears the stored access token, publishes a failed status and resets
 * whichever view models the caller has assigned.
 */
package app.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsHub
import app.common.BaseActivity
import app.common.StateViewModel
import app.core.CountryConstants
import app.core.SharedPreferencesStore
import app.di.ParentSessionViewModel
import app.extensions.isNotNullOrEmpty
import app.extensions.launchWhenStarted
import app.extensions.nullIfEmpty
import app.extensions.SnackbarUtils
import app.state2.LocationUiState
import app.filter.ApiResult
import app.parent.repos.AccountRepository
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.KeyRepository
import app.parent.repos.TokenRepository
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.data.responses.EncryptedMasterKeyWithHashResponse
import com.evnevo.familykeeper.parent.data.responses.SignupDataResponse
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parent.ui.vms.LoginViewModel
import com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject

class SocialMediaLogin @Inject constructor(
    activityContext: BaseActivity,
    val preferenceStore: SharedPreferencesStore,
    private val authRepository: KeyRepository,
    val analytics: TokenRepository,
    val credentialManager: ParentSessionViewModel,
    val settingsStore: AccountRepository,
    val userSessionStore: GeneralConfigRepository,
    val appConfig: AnalyticsHub

) {
    /**
     * When this is still null at signup success, AccountStateCollector fills it from
     * FirebaseAuth's current user.
     */
    var firebaseUser: FirebaseUser? = null
    /**
     * These three are assigned from outside; initCreateAccountObserver and showError check
     * isInitialized, so leaving one unset skips its observer or reset instead of throwing.
     */
    lateinit var accountViewModel: AccountViewModel
    lateinit var marketingConsentViewModel: MarketingConsentViewModel
    lateinit var loginViewModel: LoginViewModel
    /**
     * Fetched on first use rather than at construction.
     */
    val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    /**
     * Written by prepareSignupBody.
     */
    var isNewAccount = false

    /**
     * What follows a login: nothing for failures, no key restore when the backup is incomplete, or
     * a restore with the encrypted key, its hash and the family id.
     */
    sealed class SignInAction {
        object NoAction : SignInAction()
        object SkipRestore : SignInAction()
        data class RestoreMasterKeyAction(val encryptedKey: String, val keyHash: String, val familyId: String) : SignInAction()
    }

    /**
     * Failed statuses built by showError carry a null user and NoAction.
     */
    data class ActionStatus(
        val isSuccessful: Boolean,
        val message: String,
        val firebaseUser: FirebaseUser?,
        val action: SignInAction
    )

    /**
     * Written from both the main thread and background threads, so each writer picks value or
     * postValue.
     */
    val loginResult = MutableLiveData<ActionStatus>()

    val activity: AppCompatActivity = activityContext

    private val signInRequest = GetSignInIntentRequest.builder()
        .setServerClientId(activityContext.getString(R.string.default_web_client_id))
        .build()

    private val oneTapClient = Identity.getSignInClient(activityContext)

    private val googleSignInClient: GoogleSignInClient

    /**
     * The ID token is requested for the same web client ID, because handleSignInResult turns that
     * token into a Firebase credential.
     */
    init {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activityContext.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activityContext, gso)
    }

    /**
     * Fetches the encrypted master key and publishes a successful status whose action says whether
     * to restore it; exception and failure results go to showError, and any other result returns
     * without publishing anything.
     */
    suspend fun handleMasterKeyBackup(
        firebaseUser: FirebaseUser,
        familyId: String
    ) {
        val response = authRepository.getEncryptedMasterKey()
        val lr = when (response) {
            is ApiResult.SuccessResult -> {
                val data = response.body as EncryptedMasterKeyWithHashResponse
                val encryptedKey = data.encryptedMasterKey
                val masterKeyHash = data.masterKeyHash
                // A missing version is stored as -1.
                val version = data.version ?: -1
                // The availability flag needs only the key, but a restore needs both key and hash;
                // a key with an empty hash gives a true flag and SkipRestore.
                val isBackupAvailable = encryptedKey.isNotNullOrEmpty()
                authRepository.preferences.putBoolean("MasterKeyBackupAvailable", isBackupAvailable)
                val action = if (encryptedKey.isNotNullOrEmpty() && masterKeyHash.isNotNullOrEmpty()) {
                    //  Store MasterKeyVersion in preferences
                    authRepository.preferences.putInt(version, "MasterKeyVersion")
                    // The non-empty checks above are what make both !! assertions hold.
                    SignInAction.RestoreMasterKeyAction(encryptedKey!!, masterKeyHash!!, familyId)
                } else {
                    SignInAction.SkipRestore
                }
                ActionStatus(true, activity.getString(R.string.msg_login_success), firebaseUser, action)
            }

            is ApiResult.ExceptionResult -> {
                // Exception results without text fall back to their string resource.
                var message = response.body.message
                if (message == null) {
                    message = activity.getString(response.body.messageRes)
                }
                showError(message)
                return
            }

            is ApiResult.FailureResult -> {
                showError(response.body.message)
                return
            }

            else -> return
        }

        // LiveData may only be set directly on the main thread
        if (Looper.getMainLooper().isCurrentThread) {
            loginResult.value = lr
        } else {
            loginResult.postValue(lr)
        }
    }

    /**
     * Without a given body, one is built from the stored device id, provider and order id plus the
     * Firebase user's email and name, with blanks for missing email or name.
     */
    fun prepareSignupBody(signupBody: SignupBody?, firebaseUser: FirebaseUser): SignupBody {
        val signupBodyNew = if (signupBody == null) {
            SignupBody(deviceId = preferenceStore.getString("DeviceId"),
                email = firebaseUser.email ?: "",
                name = firebaseUser.displayName ?: "",
                provider = preferenceStore.getString("provider").nullIfEmpty(),
                orderId = preferenceStore.getString("order_id").nullIfEmpty())
        } else signupBody
        // The uid is written even into a body passed in, so the caller's object is changed too.
        signupBodyNew.id = firebaseUser.uid
        // The body's consent value wins; when the body or its value is null, outside the EU counts
        // as true and inside as false.
        isNewAccount = signupBody?.isMarketingConsent
            ?: !CountryConstants.CountryChecker.isEuCountry(activity, preferenceStore)
        return signupBodyNew
    }

    /**
     * Failure to read the Google account surfaces as an ApiException from getResult and ends in
     * showError, as does an account without an ID token.
     */
    fun handleSignInResult(intent: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
        try {
            val token = task.getResult(ApiException::class.java)!!.idToken
            token?.let {
                val firebaseCredential = GoogleAuthProvider.getCredential(it, null)
                // The listener is tied to the activity, and the task goes on with no signup body.
                firebaseAuth.signInWithCredential(firebaseCredential)
                    .addOnCompleteListener(activity) { result ->
                        handleFirebaseSignIn(result, null)
                    }
            } ?: showError(activity.getString(R.string.err_failed_to_fetch_token))
        } catch (e: ApiException) {
            showError(e.message)
        }
    }

    /**
     * Does nothing until accountViewModel is assigned; the block's coroutine scope is handed to
     * the collector for later work.
     */
    fun initCreateAccountObserver() {
        if (!::accountViewModel.isInitialized) return
        activity.launchWhenStarted {
            accountViewModel.state.collect(AccountStateCollector(this@SocialMediaLogin, this))
        }
    }

    /**
     * Errors go to showError; a successful signup fetches the user's ID token and hands it, with
     * the signup and user-info responses and the family id, to SignupResponseHandler.
     */
    inner class AccountStateCollector(private val socialMediaLogin: SocialMediaLogin, private val lifecycleScope: CoroutineScope) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            when (value) {
                is ApiResult.ExceptionResult -> {
                    var message = value.body.message
                    if (message == null) {
                        message = socialMediaLogin.activity.getString(value.body.messageRes)
                    }
                    socialMediaLogin.showError(message)
                }

                is ApiResult.FailureResult -> {
                    socialMediaLogin.showError(value.body.message)
                }

                is ApiResult.SuccessResult -> {
                    // Success bodies in this state are assumed to be SignupDataResponse; the cast
                    // throws otherwise.
                    val body = value.body as SignupDataResponse
                    val signupResponse = body.signupResponse
                    val signupData = signupResponse.data
                    val userInfoResponse = body.userInfo

                    // Falls back to the current Firebase user when none was stored, and shows an
                    // error if that is also null.
                    if (socialMediaLogin.firebaseUser == null) {
                        socialMediaLogin.firebaseUser = FirebaseAuth.getInstance().currentUser
                    }
                    socialMediaLogin.firebaseUser?.let {
                        // Passing false reuses a cached token unless it has expired.
                        it.getIdToken(false)
                            .addOnSuccessListener(OnSuccessListener(SignupResponseHandler(
                                lifecycleScope, socialMediaLogin, signupResponse, userInfoResponse, it, signupData?.familyId)
                            ))
                            .addOnFailureListener { e -> socialMediaLogin.showError(e.message) }
                    } ?: socialMediaLogin.showError(socialMediaLogin.activity.getString(R.string.err_failed_to_fetch_user_details))
                }

                else -> {}
            }
        }
    }

    /**
     * The returned Intent is what handleSignInResult parses.
     */
    fun launchSignInIntent(resultLauncher: ActivityResultLauncher<Intent>) = resultLauncher.launch(googleSignInClient.signInIntent)

    /**
     * Result of an email login: the user's ID token goes to AuthTokenLoginHandler, which signs in
     * on the server; a failed login or token request is logged and shown.
     */
    fun onSignIn(result: Task<AuthResult>) {
        if (result.isSuccessful) {
            // A successful task without a user goes to UserDetailsFailureLogger instead of the
            // token step.
            result.result?.user?.let {
                it.getIdToken(false)
                    .addOnSuccessListener(OnSuccessListener(AuthTokenLoginHandler(this, it)))
                    .addOnFailureListener(FirebaseSignInFailureListener(this, result))
            } ?: UserDetailsFailureLogger(this)()
        } else {
            // A failed task with no exception gets a generic one, so the failure listener always
            // receives an exception.
            FirebaseSignInFailureListener(this, result)
                .onFailure(result.exception ?: Exception(activity.getString(R.string.err_something_went_wrong)))
        }
    }

    /**
     * Back from the forgot-password screen: a sent reset email is confirmed to the user.
     */
    fun onPasswordSent(result: ActivityResult) {
        // Any other result code, such as a cancel, shows nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            SnackbarUtils.show(activity, activity.getString(R.string.lbl_sent), type = LocationUiState.SUCCESS)
        }
    }

    /**
     * Shared by the Google path, which passes no body, and EmailSignInListener, which passes one;
     * the task's result is cast to AuthResult before use.
     */
    fun handleFirebaseSignIn(result: Task<*>, signupBody: SignupBody?) {
        if (result.isSuccessful) {
            (result.result as AuthResult?)?.let { authResult ->
                authResult.user?.let {
                    // The ID token, the body and the user go to SignupProfileHandler; a result
                    // without a user goes to UserDetailsErrorHandler instead.
                    it.getIdToken(false).addOnSuccessListener(
                        OnSuccessListener(SignupProfileHandler(
                            signupBody, it, this))
                    )
                } ?: UserDetailsErrorHandler(this)()
            } ?: showError(activity.getString(R.string.err_something_went_wrong))
        } else {
            // Failed tasks get their text from FirebaseAuthExceptionHandler.
            showError(FirebaseAuthExceptionHandler(activity, result.exception).getErrorMessage())
        }
    }

    fun showError(message: String?) {
        // The stored access token is dropped on every error.
        analytics.prefs.remove("AccessToken")
        val s = activity.getString(R.string.err_something_went_wrong)
        // Null or empty messages become the generic error text.
        val errorMessage = if (message.isNullOrEmpty()) s else message
        val status = ActionStatus(false, errorMessage, null, SignInAction.NoAction)
        // postValue delivers later on the main thread, so a background error still reaches
        // observers.
        if (Looper.getMainLooper().isCurrentThread) {
            loginResult.value = status
        } else {
            loginResult.postValue(status)
        }
        // Only assigned view models are reset, since touching an unset lateinit property would
        // throw.
        if (::accountViewModel.isInitialized) {
            accountViewModel.resetState()
        }
        if (::marketingConsentViewModel.isInitialized) {
            marketingConsentViewModel.resetState()
        }
        if (::loginViewModel.isInitialized) {
            loginViewModel.resetState()
        }
    }

}
