/*
 * Runs the welcome screen, where a parent starts Google, Facebook or email sign-up or moves on to
 * login. bindViews finds the views and may swap the header for a campaign image. It also wires the
 * lazily built SocialMediaLogin presenter to the account and marketing-consent view models and to
 * the Facebook helper, and sends every button click to invoke. initLayout observes the presenter's
 * loginResult, starts the state coroutine and sets the screen state from the sign-up/login A/B
 * test. Google sign-in returns through signInLauncher into the presenter.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.analytics.AnalyticsHub
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.auth.FacebookLoginHelper
import app.auth.SocialMediaLogin
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel
import com.evnevo.familykeeper.parent.ui.vms.WellComeScreenViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.LoadingMaterialButton
import com.evnevo.familykeeper.ui.custom.UnderLineButtonView
import app.core.CountryConstants.CountryChecker
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import experiment.ABTestRepository
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setClickListener
import app.common.ImageLoader
import javax.inject.Inject
import app.navigation.openActivity
import app.parent.repos.AccountRepository
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.KeyRepository
import app.parent.repos.PlanConfigRepository
import app.filter.ApiResult
import app.ui.callbacks.WelcomeActivityBase
import app.ui.callbacks.WelcomeStateCoroutine
import app.ui.callbacks.WelcomeLongClickListener
import app.ui.callbacks.WelcomeSignInHandler
import app.ui.callbacks.WelcomeStatusBarAction
import app.di.ParentSessionViewModel
import app.parent.repos.TokenRepository

/**
 * The activity is its own click handler: each of the four buttons registers this object, and
 * invoke tells them apart by view id.
 */
class WelcomeActivity :
    WelcomeActivityBase(),
    Function1<View, Unit> {
    @Inject
    lateinit var facebookLoginManager: FacebookLoginHelper

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var parentSessionManager: ParentSessionViewModel

    /**
     * Supplies the campaign config that bindViews reads to pick an optional header image.
     */
    @Inject
    lateinit var ixviRixRepository: PlanConfigRepository

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var keyRepository: KeyRepository

    @Inject
    lateinit var abTestRepository: ABTestRepository
    @Inject
    lateinit var tokenRepository: TokenRepository
    /**
     * These view fields stay null until bindViews assigns them, which is why each use goes through
     * a ?. call.
     */
    private var headerImage: AppCompatImageView? = null
    var googleSignInButton: LoadingMaterialButton? = null
    private var emailSignInButton: MaterialButton? = null
    var facebookSignInButton: LoadingMaterialButton? = null
    private var loginButton: UnderLineButtonView? = null
    var contentLayout: CoordinatorLayout? = null
    private var signUpMessage: MaterialTextView? = null

    @Inject
    lateinit var generalConfigRepository: GeneralConfigRepository

    val welcomeViewModel by viewModels<WellComeScreenViewModel>()
    private val accountViewModel by viewModels<AccountViewModel>()
    private val marketingConsentViewModel by viewModels<MarketingConsentViewModel>()

    /**
     * Built on first access, which reads prefs and the injected lateinit repositories; touching it
     * before injection has run would throw UninitializedPropertyAccessException.
     */
    private val presenter: SocialMediaLogin by lazy {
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

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires
     * registration before STARTED; the returned Intent, which may be null, goes to the presenter.
     */
    private val signInLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        presenter.handleSignInResult(result.data)
    }

    fun bindViews() {
        headerImage = findViewById(R.id.ivHeaderImage)
        googleSignInButton = findViewById(R.id.btnSignInWithGoogle)
        emailSignInButton = findViewById(R.id.btnSignInWithEmail)
        facebookSignInButton = findViewById(R.id.btnSignInWithFacebook)
        loginButton = findViewById(R.id.btnLogin)
        contentLayout = findViewById(R.id.clContent)
        signUpMessage = findViewById(R.id.tvSignUpMessage)

        // The header changes only when welcome_img is non-empty and
        // PlanConfigRepository.isNowBetween accepts the start_at and end_at values from the same
        // config snapshot.
        val remote = ixviRixRepository.campaignConfigFlow.value
        val img = remote.getString("welcome_img")

        if (!img.isNullOrEmpty()) {
            val startAt = remote.getLong("start_at")
            val endAt = remote.getLong("end_at")

            if (PlanConfigRepository.isNowBetween(startAt, endAt)) {
                // If the make_status_bar_light flag is missing, it counts as false.
                val shouldLightenStatusBar = remote.getBoolean("make_status_bar_light") ?: false
                headerImage?.let {
                    // The bundled img_welcome drawable is passed as the placeholder for the remote
                    // image; the !! throws if that resource can't be resolved.
                    imageLoader.loadWithPlaceholder(
                        this,
                        ContextCompat.getDrawable(this, R.drawable.img_welcome)!!,
                        img,
                        it,
                        WelcomeStatusBarAction(this, shouldLightenStatusBar)
                    )
                }
            }
        }
        welcomeViewModel.evaluateScreenState()
        // Hand the view models to the presenter
        presenter.accountViewModel = accountViewModel
        presenter.marketingConsentViewModel = marketingConsentViewModel
        presenter.initCreateAccountObserver()
        facebookLoginManager.socialMediaLogin = presenter
        loginButton?.setClickListener(this)
        emailSignInButton?.setClickListener(this)
        googleSignInButton?.setClickListener(this)
        facebookSignInButton?.setClickListener(this)
        // Apply long press listener to signUpMessage
        signUpMessage?.setOnLongClickListener(WelcomeLongClickListener(this))
    }

    override fun initLayout() {
        // Set up the presenter to observe the login result
        val signInHandler = WelcomeSignInHandler(this)
        // LiveData observation tied to this activity delivers results only while it is at least
        // STARTED, and the observer is removed when the activity is destroyed.
        val loginResult = presenter.loginResult
        loginResult.observe(this) { result -> signInHandler.invoke(result) }
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) { WelcomeStateCoroutine(this@WelcomeActivity).invokeSuspend() }
        // Pick the welcome screen variant from the sign-up/login A/B test
        val model = welcomeViewModel
        val experiment = model.abTestManager.loadTestInfo("ana_ab_signup_login_config")
        // No experiment, or any variation name other than VARIANT_A (CONTROL, for example), gives
        // false and so the Idle state.
        val isVariantA = if (experiment != null) "VARIANT_A" == experiment.variationName else false
        // The variants are the screen states that pick the layout: Checking the one with
        // Facebook sign-in (variant A), Idle the plain one (control).
        val welcomeVariant = model.mutableState
        if (isVariantA) {
            welcomeVariant.value = ApiResult.SuccessResult(WellComeScreenViewModel.ScreenState.Checking)
        } else {
            welcomeVariant.value = ApiResult.SuccessResult(WellComeScreenViewModel.ScreenState.Idle)
        }
    }

    /**
     * Click dispatch for the four buttons; a view with any other id does nothing.
     */
    override fun invoke(v: View) {
        when (v.id) {
            R.id.btnSignInWithGoogle -> {
                // Marketing is allowed unless the user is in the EU
                val allowMarketing = !CountryChecker.isEuCountry(this, prefs)
                prefs.putBoolean("allow_marketing", allowMarketing)
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.SigninGoogle, allowMarketing.toString())
                // The button shows its loading state before the intent is launched; the outcome
                // comes back through signInLauncher, not this method.
                googleSignInButton?.showLoading(null)
                presenter.launchSignInIntent(signInLauncher)
            }

            // Unlike the Google path, this path writes no allow_marketing flag and logs no click
            // event.
            R.id.btnSignInWithFacebook -> {
                facebookSignInButton?.showLoading(null)
                facebookLoginManager.startFacebookLogin()
            }

            R.id.btnSignInWithEmail -> {
                // The account-creation screen is opened first and the email sign-in click is
                // logged after.
                openActivity(CreateAccountActivity::class, this)
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.SigninEmail)
            }

            R.id.btnLogin -> {
                // The login redirect event carries SigninStart's name as its extra value.
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.LoginRedirect, TrackedEvent.SigninStart.name)
                openActivity(LoginActivity::class, this)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
