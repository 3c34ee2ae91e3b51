package com.evnevo.familykeeper.parent.ui.activities

import android.view.Gravity
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.activity.viewModels
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsHub
import app.databinding.ActivityMainBinding
import app.di.DeeplinkHandler
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setSafeClickListener
import app.filter.ApiResult
import app.parent.repos.SubscriptionRepository
import app.parent.repos.TokenRepository
import app.ui.callbacks.AbstractMainActivity
import app.ui.callbacks.MainChildSelectCoroutine
import app.ui.callbacks.MainInstallTimeCoroutine
import app.ui.callbacks.MainLongClickListener
import app.ui.callbacks.MainNavigationHandler
import app.ui.callbacks.MainNotificationCoroutine
import app.ui.callbacks.MainTermsClickListener
import app.ui.callbacks.PrivacyPolicyClickListener
import app.ui.listeners.SwitchClickListener
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.parent.domain.workers.KeepAliveWorker
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Home screen: the drawer around app_bar_main, whose nav host shows KidsFragment. The drawer items,
 * the long presses, the child_id extra, the notification/deeplink extras and the install-time check
 * are handled by the Main* pieces in app.ui.callbacks; this class holds what they read.
 */
@AndroidEntryPoint
class MainActivity : AbstractMainActivity<ActivityMainBinding>() {

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var tokenRepository: TokenRepository

    /**
     * Set by SubscriptionUpdateCoroutine when the screen was opened from a notification.
     */
    var fromNotification = false

    /**
     * Shared with KidsFragment, which takes it through activityViewModels.
     */
    val kidsViewModel: KidsViewModel by viewModels()

    /**
     * Loads the app settings and the tips (articles) on each start of home, as key sync does after
     * signing in; the support categories, which the session keeps only in memory, are taken from them.
     */
    val mainViewModel: MainViewModel by viewModels()

    /**
     * The injected session of the base class, under the name the Main* pieces read.
     */
    val parentSessionViewModel: ParentSessionViewModel
        get() = sessionManager

    val drawerLayout: DrawerLayout
        get() = binding.drawerLayout

    /**
     * One handler serves both the drawer items and the results of the screens launched below.
     */
    private val navigationHandler = MainNavigationHandler(this)

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the activity result API requires. Screens that return RESULT_OK with RequestCode 306
     * refresh the kids.
     */
    val pairingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        navigationHandler
    )

    override fun setUpViews() {
        binding.navView.setNavigationItemSelectedListener(navigationHandler)
        binding.btnTermsConditions.setSafeClickListener(MainTermsClickListener(this))
        binding.btnPrivacyPolicy.setSafeClickListener(PrivacyPolicyClickListener(this))
        binding.appBarMain.content.toolbar.setOnLongClickListener(MainLongClickListener(this))
        // The bell opens the children's activity feed and clears its badge.
        binding.appBarMain.content.toolbar.addView(ImageView(this).apply {
            id = R.id.ivNotifications
            contentDescription = getString(R.string.lbl_notification)
            setImageResource(R.drawable.ic_notification)
            setOnClickListener(SwitchClickListener(this@MainActivity, 2))
        }, Toolbar.LayoutParams(Gravity.END))

        handleNotificationIntent(analytics)

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            MainChildSelectCoroutine(this@MainActivity).invoke(this)
        }

        // CREATED runs these once per screen: the extras are routed and the install-time check
        // is made only once, not again each time the screen comes back to the front.
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            MainNotificationCoroutine(this@MainActivity).invoke()
        }

        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            MainInstallTimeCoroutine(this@MainActivity).invoke()
        }

        launchRepeatOnLifecycle(Lifecycle.State.CREATED) {
            mainViewModel.state.collect { result ->
                (result as? ApiResult.SuccessResult)?.body?.supportCategories?.let { sessionManager.supportCategories = it }
            }
        }

        // Home is reached signed in with a key: the periodic keep-alive starts (once), and
        // KeepAliveWorker ends it when that no longer holds.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "com.evnevo.familykeeper.parentalcontrol.parents.PARENT_KEEP_ALIVE_WORKER",
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(
                KeepAliveWorker::class.java, 1, TimeUnit.HOURS,
                AnalyticsConfig.KEEP_ALIVE_FLEX_INTERVAL_IN_MINUTES.toLong(), TimeUnit.MINUTES
            ).build()
        )
    }

    /**
     * Routes the deeplink extras of the launch intent; "mykids" is this screen's source.
     */
    fun handleDeepLink() {
        DeeplinkHandler.routeDeeplink(
            this,
            sessionManager,
            userStateManager,
            intent,
            "mykids",
            pairingLauncher = pairingLauncher
        )
    }
}
