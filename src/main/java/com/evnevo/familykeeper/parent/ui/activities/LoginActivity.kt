/*
 * Runs the parent app's sign-in screen, covering email and password, Google and Facebook sign-in,
 * plus redirects to sign-up and password recovery. bindViews looks up the views and hands the
 * three view models to a lazily built SocialMediaLogin presenter. It then registers this activity
 * as the click handler for every button, so each tap arrives in invoke and is routed by view id.
 * Email sign-in is validated in attemptLogin and sent through the presenter's Firebase auth, while
 * Google and forgot-password results come back through activity-result launchers into the
 * presenter. initLayout observes the presenter's login result and picks the login variant from an
 * A/B test.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle

import com.google.android.material.button.MaterialButton
import com.evnevo.familykeeper.parent.data.requests.LoginBody
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parent.ui.vms.LoginViewModel
import com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.CustomErrorEditTextView
import com.evnevo.familykeeper.ui.custom.CustomErrorPasswordEditTextView
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView

import dagger.hilt.android.AndroidEntryPoint

import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.auth.FacebookLoginHelper
import app.auth.LoginObserverContinuation
import app.auth.SocialMediaLogin
import app.extensions.launchRepeatOnLifecycle
import app.extensions.launchWhenStarted
import app.extensions.setOnClick as onClick
import app.extensions.textString
import experiment.ABTestRepository
import app.parent.repos.AccountRepository
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.KeyRepository
import app.state2.LoginType
import app.ui.callbacks.LoginActivityBase
import app.ui.callbacks.LoginEditorActionListener
import app.ui.callbacks.LoginObserverCoroutine
import app.ui.callbacks.LoginStateHandler
import app.di.ParentSessionViewModel as ParentSessionManager
import app.parent.repos.TokenRepository
import app.core.CountryConstants.CountryChecker
import app.navigation.openActivity

import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : LoginActivityBase(), (View) -> Unit {
    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var parentSessionManager: ParentSessionManager

    @Inject
    lateinit var remoteConfig: ABTestRepository

    @Inject
    lateinit var tokenRepository: TokenRepository

    @Inject
    lateinit var keyRepository: KeyRepository

    @Inject
    lateinit var generalConfigRepository: GeneralConfigRepository

    @Inject
    lateinit var facebookLoginManager: FacebookLoginHelper

    /**
     * The view references stay null until bindViews runs, and every use goes through ?., so calls
     * made before binding do nothing.
     */
    var loginButton: LoadingMaterialButton? = null
    private var signUpButton: UnderLineButtonView? = null
    private var forgotPasswordButton: MaterialButton? = null
    var facebookButton: LoadingMaterialButton? = null
    var googleButton: LoadingMaterialButton? = null
    private var emailField: CustomErrorEditTextView? = null
    private var passwordField: CustomErrorPasswordEditTextView? = null

    val loginViewModel: LoginViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    private val marketingViewModel: MarketingConsentViewModel by viewModels()
    /**
     * The presenter is built on first access and needs prefs and the injected repositories, so it
     * must not be touched before injection has filled those fields.
     */
    private val presenter by lazy {
        SocialMediaLogin(
            this,
            prefs,
            keyRepository,
            tokenRepository,
            parentSessionManager,
            accountRepository,
            generalConfigRepository,
            analytics
        )
    }

    fun bindViews() {
        loginButton = findViewById(R.id.btnLogin)
        signUpButton = findViewById(R.id.btnSignUp)
        forgotPasswordButton = findViewById(R.id.btnForgotPassword)
        facebookButton = findViewById(R.id.btnSignInWithFacebook)
        googleButton = findViewById(R.id.btnSignInWithGoogle)
        emailField = findViewById(R.id.cvEmail)
        passwordField = findViewById(R.id.cvPassword)

        presenter.loginViewModel = loginViewModel
        if (presenter.loginViewModel != null) {
            // Once the activity reaches STARTED, this runs LoginObserverContinuation against the
            // presenter.
            presenter.activity.launchWhenStarted { LoginObserverContinuation(presenter)() }
        }
        presenter.accountViewModel = accountViewModel
        presenter.marketingConsentViewModel = marketingViewModel
        // This runs only after both the account and the marketing view models have been handed to
        // the presenter.
        presenter.initCreateAccountObserver()
        // Facebook results are handled by the same presenter object that handles Google and email
        // sign-in.
        facebookLoginManager.socialMediaLogin = presenter

        loginButton?.onClick(this)
        signUpButton?.onClick(this)
        forgotPasswordButton?.onClick(this)
        facebookButton?.onClick(this)
        googleButton?.onClick(this)
        // Pressing the keyboard action key on the password field goes through
        // LoginEditorActionListener with this activity.
        passwordField?.setOnEditorActionListener(LoginEditorActionListener(this))
    }

    /**
     * The checks run in order and only the first failing one shows an error. For example, "user@"
     * as the email fails the pattern check, so err_invalid_email is shown, valid stays false, and
     * no sign-in call is made.
     */
    fun attemptLogin() {
        var valid = false
        val email = emailField
        // The "fill in" message is built by formatting err_fill_generic with the lowercased field
        // label.
        if (email != null && !email.hasText()) {
            emailField?.showError(
                String.format(getString(R.string.err_fill_generic), getString(R.string.lbl_email).lowercase())
            )
        } else if (emailField?.value?.let { !TextUtils.isEmpty(it) && Patterns.EMAIL_ADDRESS.matcher(it).matches() } == false) {
            emailField?.showError(getString(R.string.err_invalid_email))
        } else if (passwordField?.binding?.etInputPassword?.textString()?.isEmpty() == true) {
            passwordField?.showError(
                String.format(getString(R.string.err_fill_generic), getString(R.string.lbl_password).lowercase())
            )
        } else valid = true

        if (valid) {
            analytics.logEvent(EventType.ClickEvent, TrackedEvent.Login)
            loginButton?.showLoading(null)
            // A null field falls back to an empty string, and the password is read through
            // validValue rather than the raw input text.
            val body = LoginBody(emailField?.value ?: "", passwordField?.validValue ?: "")
            // EMAIL is recorded as the login type before the sign-in call starts.
            presenter.credentialManager.setLoginType(LoginType.EMAIL)
            // The completed Task, whether it succeeded or failed, is handed to presenter.onSignIn.
            presenter.firebaseAuth.signInWithEmailAndPassword(body.email, body.password)
                .addOnCompleteListener(presenter::onSignIn)
        }
    }

    /**
     * Both launchers are registered as property initializers, which meets the rule that
     * registerForActivityResult runs before the activity is started.
     */
    private val forgotPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { presenter.onPasswordSent(it) }

    private val googleSignInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { presenter.handleSignInResult(it.data) }

    /**
     * Clicks on views whose id matches none of these branches are ignored.
     */
    override fun invoke(view: View) {
        when (view.id) {
            R.id.btnForgotPassword -> {
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.ForgotPasswordRedirect
                )
                val intent = Intent(this, ForgotPasswordActivity::class.java)
                forgotPasswordLauncher.launch(intent)
            }

            R.id.btnSignInWithFacebook -> {
                facebookButton?.showLoading(null)
                facebookLoginManager.startFacebookLogin()
            }

            R.id.btnSignInWithGoogle -> {
                // Marketing is allowed by default only outside the EU
                val availableEuCountries = CountryChecker.isEuCountry(this, prefs)
                val shouldAllowMarketing = !availableEuCountries
                // An EU country stores false and any other country stores true. For example,
                // isEuCountry returning true leads to "false" being both stored and logged.
                prefs.putBoolean("allow_marketing", shouldAllowMarketing)

                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.SigninGoogle,
                    shouldAllowMarketing.toString()
                )
                // The spinner is shown before the intent is launched, and the result's data, which
                // may be null, goes to handleSignInResult.
                googleButton?.showLoading(null)
                presenter.launchSignInIntent(googleSignInLauncher)
            }

            R.id.btnSignUp -> {
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.SignupRedirect)

                openActivity(CreateAccountActivity::class, this)
            }

            R.id.btnLogin -> attemptLogin()
        }
    }

    override fun initLayout() {
        // A single LoginStateHandler is created here, and its invoke method observes every login
        // result the presenter emits.
        presenter.loginResult.observe(this, LoginStateHandler(this)::invoke)
        launchRepeatOnLifecycle(Lifecycle.State.CREATED, LoginObserverCoroutine(this))

        // The A/B test decides which login variant is shown
        loginViewModel.loginVariant.value =
            when (remoteConfig.loadTestInfo("ana_ab_signup_login_config")?.variationName) {
                "VARIANT_A" -> LoginViewModel.LoginState.SuccessState
                else -> LoginViewModel.LoginState.FailureState
            }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
