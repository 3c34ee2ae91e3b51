/*
 * Runs the email sign-up screen and enables its create-account button only when four boolean
 * LiveData flags (email valid, passwords match, password strong, terms accepted) are all true,
 * combining them through a MediatorLiveData. On click it builds a SignupBody from the form and
 * stored preferences, then starts Firebase email/password account creation, with
 * EmailSignInListener handling completion. A lazily built SocialMediaLogin receives both view
 * models before initCreateAccountObserver runs. Its loginResult is observed by
 * CreateAccountResultHandler, and a STARTED-bound coroutine from CreateAccountObserverCoroutine
 * runs alongside.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.auth.EmailSignInListener
import app.auth.SocialMediaLogin
import app.core.CountryConstants
import app.di.ParentSessionViewModel
import app.extensions.clickableSpan
import app.extensions.fillPlaceholders
import app.extensions.hideKeyboard
import app.extensions.launchRepeatOnLifecycle
import app.extensions.nullIfEmpty
import app.extensions.setOnClick as setOnSafeClickListener
import app.parent.repos.AccountRepository
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.KeyRepository
import app.parent.repos.TokenRepository
import app.databinding.SignUpBinding
import app.ui.callbacks.AbstractCreateAccountActivity
import app.ui.callbacks.CreateAccountButtonEnabler
import app.ui.callbacks.CreateAccountNameWatcher
import app.ui.callbacks.CreateAccountObserverCoroutine
import app.ui.callbacks.CreateAccountResultHandler
import app.ui.callbacks.CreateAccountSwitchListener
import app.ui.callbacks.EmailTextWatcher
import app.ui.callbacks.OpenPrivacyPolicyAction
import app.ui.callbacks.OpenTermsOfUseAction
import com.evnevo.familykeeper.parent.data.requests.SignupBody
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.SafePasswordView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CreateAccountActivity : AbstractCreateAccountActivity<SignUpBinding>() {

    companion object {
        /**
         * A flag that has never been set reads as null and counts as false, so the button stays
         * disabled until every source has posted true; e.g. email true, match true, strong false,
         * terms true gives false.
         */
        private fun updateSubmitEnabled(
            canSubmit: MediatorLiveData<Boolean>,
            activity: CreateAccountActivity
        ) {
            val emailValid = activity.emailValid.value ?: false
            val passwordsMatch = activity.passwordsMatch.value ?: false
            val passwordStrong = activity.passwordStrong.value ?: false
            val termsAccepted = activity.termsAccepted.value ?: false
            canSubmit.value = emailValid && passwordsMatch && passwordStrong && termsAccepted
        }

    }
    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var generalConfigRepository: GeneralConfigRepository

    val accountViewModel: AccountViewModel by viewModels()
    private val marketingConsentViewModel: MarketingConsentViewModel by viewModels()
    @Inject
    lateinit var parentSessionManager: ParentSessionViewModel
    @Inject
    lateinit var tokenRepository: TokenRepository
    @Inject
    lateinit var keyRepository: KeyRepository

    /**
     * Lazy because property initializers run at construction, before the lateinit injected
     * repositories are filled, so reading them eagerly would throw; here they are read on first
     * access in setUpViews.
     */
    val createAccountViewModel by lazy {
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
     * passwordStrong is set by the strength listener below; the other three flags are public and
     * are not written inside this class.
     */
    val emailValid = MutableLiveData<Boolean>()
    val passwordsMatch = MutableLiveData<Boolean>()
    val passwordStrong = MutableLiveData<Boolean>()
    val termsAccepted = MutableLiveData<Boolean>()
    /**
     * Each source change recomputes the combined value, but a MediatorLiveData only listens to its
     * sources while it has an active observer, which the observe call in setUpViews supplies.
     */
    private val canSubmit: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(emailValid) {
            updateSubmitEnabled(this@CreateAccountActivity.canSubmit, this@CreateAccountActivity)
        }

        addSource(passwordsMatch) {
            updateSubmitEnabled(this@CreateAccountActivity.canSubmit, this@CreateAccountActivity)
        }

        addSource(passwordStrong) {
            updateSubmitEnabled(this@CreateAccountActivity.canSubmit, this@CreateAccountActivity)
        }

        addSource(termsAccepted) {
            updateSubmitEnabled(this@CreateAccountActivity.canSubmit, this@CreateAccountActivity)
        }
    }

    override fun setUpViews() {

        setupToolbar(binding.toolbarBinding.toolbar)
        // Reading the property forces the viewModels() delegate to create the AccountViewModel now
        // rather than on first real use.
        accountViewModel
        binding.executePendingBindings()
        binding.emailField.editText.addTextChangedListener(EmailTextWatcher(this))
        binding.fullNameField.editText.addTextChangedListener(CreateAccountNameWatcher(this))


        // Bound to this activity's lifecycle, so results arriving while the screen is stopped are
        // delivered only once it is started again.
        createAccountViewModel.loginResult.observe(this, CreateAccountResultHandler(this)::invoke)
        launchRepeatOnLifecycle(Lifecycle.State.STARTED, CreateAccountObserverCoroutine(this))
        canSubmit.observe(this, CreateAccountButtonEnabler(this)::invoke)


        // Both view models are assigned before initCreateAccountObserver is called, so they are
        // already set on the login object when it runs.
        createAccountViewModel.apply {
            this.accountViewModel = this@CreateAccountActivity.accountViewModel
            this.marketingConsentViewModel = this@CreateAccountActivity.marketingConsentViewModel
            initCreateAccountObserver()
        }

        binding.createAccountButton.setOnSafeClickListener {
            // The event label is the terms checkbox state as the text "true" or "false"; a missing
            // checkbox view reports "false".
            analytics.logEvent(
                EventType.ClickEvent,
                TrackedEvent.CreateAccount,
                (binding.termsCheckBox.cbTermsConditionsAndPrivacyPolicy?.isChecked ?: false).toString()
            )
            // The loading state is shown before the asynchronous call starts; this handler never
            // clears it.
            binding.createAccountButton.showLoading(null)
            val email = binding.emailField.value
            val fullName = binding.fullNameField.value
            val deviceId = prefs.getString("DeviceId")
            // Consent is taken from termsCheckBox, the box whose label is the email-receiving text
            // chosen below, not from marketingCheckBox.
            val marketingAllowed = binding.termsCheckBox.cbTermsConditionsAndPrivacyPolicy?.isChecked ?: false
            val provider = prefs.getString("provider").nullIfEmpty()
            val orderCode = prefs.getString("order_id").nullIfEmpty()
            val body = SignupBody(
                id = "", deviceId = deviceId, email = email, name = fullName,
                isMarketingConsent = marketingAllowed, provider = provider, orderId = orderCode
            )
            // The password is passed only to Firebase and is never placed in the SignupBody.
            val password = binding.passwordField.getPassword()
            createAccountViewModel.firebaseAuth
                .createUserWithEmailAndPassword(body.email, password)
                .addOnCompleteListener(EmailSignInListener(createAccountViewModel, body))

            // Written right after the request is started, before its outcome is known.
            parentSessionManager.prefs.putBoolean(
                "allow_marketing", binding.termsCheckBox.cbTermsConditionsAndPrivacyPolicy?.isChecked ?: false
            )
        }

        // Every strength change updates passwordStrong, which in turn re-evaluates canSubmit.
        binding.passwordField.onStrengthLevel = (object : SafePasswordView.StrengthListener {
            override fun onStrengthChanged(password: String, isStrong: Boolean) {
                passwordStrong.value = isStrong
            }
        })

        // Both placeholders in the agreement text become clickable spans that open the terms of
        // use and privacy policy.
        binding.marketingCheckBox.textTitle?.apply {
            val baseText = getString(R.string.lbl_i_have_read_agreed)
            text = baseText.fillPlaceholders(
                getString(R.string.lbl_terms_of_use).clickableSpan(
                    this@CreateAccountActivity, OpenTermsOfUseAction(this@CreateAccountActivity)
                ),
                getString(R.string.lbl_privacy_policy).clickableSpan(
                    this@CreateAccountActivity, OpenPrivacyPolicyAction(this@CreateAccountActivity)
                )

            )
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The EU or non-EU wording is chosen once, when the views are set up, from CountryChecker
        // using prefs.
        binding.termsCheckBox.textTitle?.setText(
            if (CountryConstants.CountryChecker.isEuCountry(this@CreateAccountActivity, prefs)) {
                getString(R.string.lbl_i_agree_receive_email_eu)
            } else {
                getString(R.string.lbl_i_agree_receive_email)
            }
        )
        // Pre-checked, so consent and the analytics label default to true unless the user unchecks
        // it.
        binding.termsCheckBox.setChecked(true)


        binding.marketingCheckBox.cbTermsConditionsAndPrivacyPolicy?.setOnCheckedChangeListener(CreateAccountSwitchListener(this))

        // The keyboard is hidden on any editor action from the password field, whatever the action
        // id.
        binding.passwordField.setOnEditorActionListener { v, _, _ ->
            v?.hideKeyboard()
        }

        // The impression is logged each time setUpViews runs.
        analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.SignupEmailShow)
    }

}
