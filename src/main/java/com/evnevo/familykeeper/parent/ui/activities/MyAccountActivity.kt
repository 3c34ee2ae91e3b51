/*
 * Shows the parent's account screen, with the children list and controls for subscription,
 * password, language, backup and account deletion. setUpViews wires the views, starts six
 * collectors that each receive this activity, and logs an impression. Button clicks reach invoke,
 * which dispatches on view id to dialogs or other screens. Child actions reach onChildAction,
 * which either opens an activity through the shared result launcher or starts a delete in the
 * account view model's scope. Picking a new language persists it and restarts MainActivity in a
 * fresh task, and every resume refreshes the subscription when the user is logged in.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import language.LanguageDialogFragment
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.ui.callbacks.MyAccountChildClickListener
import app.ui.callbacks.MyAccountSubscriptionCoroutine
import app.ui.callbacks.MyAccountTitleCollector
import app.ui.callbacks.MyAccountPasswordCollector
import app.ui.callbacks.observeMyAccountDeletion
import app.ui.callbacks.MyAccountObserverCoroutine2
import app.ui.callbacks.MyAccountStateCollector
import app.ui.callbacks.AbstractMyAccountActivity
import app.databinding.ProfileBinding
import app.parent.repos.SubscriptionRepository
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.core.LanguageSetup
import app.extensions.applicationScope
import app.extensions.launchRepeatOnLifecycle
import app.extensions.ViewUtils
import app.common.ImageLoader
import app.parent.coroutines.DeleteChildProfileAction
import app.model.ProfileAction
import app.kids.ui.ChildActionSheet
import app.injection.CancelSubscriptionFragment
import app.injection.ScreenViewFragment
import app.injection.DeleteAccountConfirmDialog as LoggingBehavior
import app.utils.CoroutineUtils
import app.parent.repos.TokenRepository
import app.di.UserStateManager
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implementing Function1<View, Unit> lets the activity itself be handed over as a click handler,
 * so every registered button is routed into invoke.
 */
class MyAccountActivity :
    AbstractMyAccountActivity<ProfileBinding>(),
    ChildActionSheet.ProfileActionListener,
    Function1<View, Unit>,
    LanguageDialogFragment.Listener {

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var childActionSheet: ChildActionSheet

    @Inject
    lateinit var tokenRepository: TokenRepository

    /**
     * Assigned in setupChildrenRecycler, so reading it before setUpViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var kidsAdapter: FamilyItemAdapter
    /**
     * Set only by the DELETE child action and stays null until then.
     */
    var selectedChildId: String? = null
    /**
     * The viewModels() delegates create each view model lazily on first access and scope it to
     * this activity.
     */
    val accountViewModel: AccountViewModel by viewModels()
    val kidsViewModel: KidsViewModel by viewModels()

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    val childActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    }

    override fun setUpViews() {
        val title = getString(R.string.lbl_my_account)
        setupToolbar(binding.toolbar, title, false, R.color.transparent)
        binding.toolbar.title = title
        // Shows the name of the language that is active now, not the device language.
        setLanguageDisplay(LanguageSetup.language)
        setupChildrenRecycler()
        setupObservers()
        ViewUtils.setClickHandler(binding.btnCancelSubscription, this)
        ViewUtils.setClickHandler(binding.btnClickHere, this)
        ViewUtils.setClickHandler(binding.btnChangePassword, this)
        // Goes into the same invoke dispatch as the buttons above, through a plain listener
        // instead of ViewUtils.
        binding.cvLanguage.setOnClickListener { invoke(it) }
        ViewUtils.setClickHandler(binding.btnCreateBackUp, this)
        // Each collector is started by its own call, so one long-running collection does not hold
        // up the others.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { MyAccountSubscriptionCoroutine(this@MyAccountActivity).observe() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { MyAccountTitleCollector(this@MyAccountActivity).observe() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { MyAccountPasswordCollector(this@MyAccountActivity).observe() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { MyAccountObserverCoroutine2(this@MyAccountActivity).run() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { observeMyAccountDeletion() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { MyAccountStateCollector(this@MyAccountActivity).collect() }
        // Logged every time setUpViews runs.
        analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.MyAccount)
    }
    private fun setLanguageDisplay(languageCode: String) {
        // displayLanguage names the language in the default locale. With an English default, "fr"
        // shows "French". After updateAppResourceLocale sets the default to French, it shows
        // "français".
        binding.tvLanguage.text = Locale(languageCode).displayLanguage
    }

    override fun onLanguageSelected(language: String) {
        val applySelectedLanguage = LanguageSetup.language
        // Picking the language that is already active returns here and skips the restart below.
        if (applySelectedLanguage == language) {
            return
        }
        // The in-memory value is updated before the preference write and the restart, so the code
        // that runs next reads the new language.
        LanguageSetup.language = language
        prefs.putString("LanguageSelected", language)
        updateAppResourceLocale(LanguageSetup.language)
    }

    private fun updateAppResourceLocale(updateAppResourceLocale: String) {
        val resources = resources
        val configuration = resources.configuration
        val locale = Locale(updateAppResourceLocale)

        // Locale.setDefault changes the default for the whole process, which affects formatting
        // and displayLanguage everywhere, not just these resources.
        Locale.setDefault(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
        } else {
            configuration.setLocale(locale)
        }

        // Pushes the changed locale into this Resources object, so strings loaded from it
        // afterwards resolve against the new locale.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        // Restart the main screen so the new locale takes effect
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // NEW_TASK together with CLEAR_TASK discards the current task, so every screen is rebuilt
        // under the new locale rather than only MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // Zero transitions around both startActivity and finish, together with NO_ANIMATION, keep
        // the restart from showing any animation.
        overridePendingTransition(0, 0)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun setupChildrenRecycler() {
        // Both flows are read once for their current values; this method does not subscribe to
        // later emissions.
        binding.setUserInfo(sessionManager.pendingChildFlow.value)
        kidsAdapter = binding.rvMyKids.setupRecycler(
            itemType = R.layout.item_kid_info,
            isPlaceList = false,
            context = this,
            listener = imageLoader,
            callback = MyAccountChildClickListener(this)
        )
        kidsAdapter.submitList(sessionManager.childrenFlow.value)
    }

    override fun onChildAction(action: ProfileAction, child: Child) {
        when (action) {
            ProfileAction.SHARE -> {
                val bundle = Bundle()
                // The whole child goes in as a Parcelable under the key "Child", which
                // AddKidActivity receives through its extras.
                bundle.putParcelable("Child",child)
                val intent = Intent(this, AddKidActivity::class.java)
                intent.putExtras(bundle)
                childActivityLauncher.launch(intent)
            }
            ProfileAction.CONNECT_LINK -> {
                val childId = child.id
                val childName = child.nickname

                val bundle = Bundle()
                // Only the id and nickname travel, as string extras under "ChildId" and
                // "ChildName".
                bundle.putString("ChildId", childId)
                bundle.putString("ChildName", childName)
                val intent = Intent(this, ChildPairingActivity::class.java)
                intent.putExtras(bundle)
                childActivityLauncher.launch(intent)
            }
            ProfileAction.DELETE -> {
                val childId = child.id
                // The id is recorded before the delete starts, so it is available while the
                // deletion is in progress.
                selectedChildId = childId

                // Launched in the view model's scope rather than the activity's, so the delete is
                // tied to the view model's lifetime.
                accountViewModel.viewModelScope.launch { DeleteChildProfileAction(accountViewModel, childId)() }
            }
        }
    }

    private fun setupObservers() {
        // True when any entry carries the view model's password key
        val handlers = accountViewModel.handlers
        // A null handlers list makes the safe call yield null, and "== true" turns that into
        // false. An empty list also gives false, so enabled is true only when some entry's key
        // matches passwordKey.
        val found = handlers?.any { it.key == accountViewModel.passwordKey } == true
        accountViewModel.enabled.value = found
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The back press is logged before finish, so the event is recorded even though the
                // screen closes right after.
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyAccountBack)
                finish()
                return true
            }
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun invoke(view: View) {
        when (view.id) {
            R.id.btnCancelSubscription -> {
                val userState = userStateManager.subscriptionStateFlow.value
                // The cancel dialog appears only when the subscription's vendor has a cancel URL,
                // but the click is logged in both cases.
                if (userState?.vendor?.cancelUrl != null) {
                    CancelSubscriptionFragment().show(
                        supportFragmentManager,
                        CoroutineUtils.tagFor(CancelSubscriptionFragment)
                    )
                }
                // With no vendor or no label, the event carries an empty string as the vendor
                // name.
                val vendorName = userStateManager.subscriptionStateFlow.value?.vendor?.label ?: ""
                analytics.logEvent(
                    EventType.ClickEvent, TrackedEvent.MyAccountCancelSubscription,vendorName)
            }

            R.id.btnClickHere -> handleDeleteAccount()
            R.id.btnChangePassword -> CoroutineUtils.startActivityOf(ChangePasswordActivity::class, this)
            R.id.cvLanguage -> LanguageDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("EXTRAS_WINDOW_BG_COLOR", Color.WHITE)
                }
            }.show(supportFragmentManager, "LanguageDialog")

            R.id.btnCreateBackUp -> handleCreateBackup()
        }
    }

    private fun handleDeleteAccount() {
        // An active subscription without status three opens ScreenViewFragment. Every other case
        // shows the LoggingBehavior dialog and logs the delete click, so the delete event is
        // recorded only in that branch.
        if (userStateManager.isSubscriptionActive() && !userStateManager.hasStatusThree()) {
            ScreenViewFragment().show(supportFragmentManager, ScreenViewFragment.TAG)
        } else {
            LoggingBehavior().show(
                supportFragmentManager,
                CoroutineUtils.tagFor(CancelSubscriptionFragment)
            )
            analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyAccountDelete)
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

    private fun handleCreateBackup() {
        // Only the description is set here, taken from the security password string resource.
        val dialogConfig = EncryptMasterKeyDialogFragment.DialogConfiguration(
            description = getString(R.string.lbl_generate_security_password_desc)
        )
        val newInstance = EncryptMasterKeyDialogFragment.Factory.newInstance(
            dialogConfig,
            "",
            "",
            "",
        )
        newInstance.show(supportFragmentManager, "EncryptMasterKeyDialogFragment")
        // The impression is logged right after the dialog is shown, whether or not the user goes
        // on to create the backup.
        analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.MasterKeyBackup)
    }

    override fun onResume() {
        super.onResume()
        // Runs on applicationScope rather than a lifecycle scope, so the refresh keeps going even
        // if this activity finishes. It runs on every resume but only when isLoggedIn returns
        // true.
        applicationScope.launch{
            if (tokenRepository.isLoggedIn()) {
                subscriptionRepository.updateUserSubscription()
            }
        }
    }
}
