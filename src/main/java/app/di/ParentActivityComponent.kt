/*
 * Fills the fields of the parent app's activities from the app-level component and builds the Hilt
 * factories that activities and fragments need. Each inject method writes values into one activity
 * type's fields and reads nothing back from it. Most values come from appComponent providers or
 * its create methods, and a few come from this class. featureProvider holds one cached login
 * helper, shared by every inject method that asks for it, for as long as this component lives.
 * fragmentComponentBuilder and getHiltInternalFactoryFactory hand appComponent and activityModule
 * on to child components.
 */
package app.di

import android.app.Activity
import app.auth.FacebookLoginHelper
import app.auth.LocationParser
import app.kids.ui.AvatarPickerBottomSheet
import app.kids.ui.ChildActionSheet
import app.kids.ui.PhotoPickerBottomSheet
import app.kids.ui.YearPickerSheet
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parent.ui.activities.ChangePasswordActivity
import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity
import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity
import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity
import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity
import com.evnevo.familykeeper.parent.ui.activities.IntroActivity
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import com.evnevo.familykeeper.parent.ui.activities.LoginActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.MaintenanceInProgressActivity
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity
import com.evnevo.familykeeper.parent.ui.activities.LorneFenActivity
import com.evnevo.familykeeper.parent.ui.activities.SendVerificationEmailActivity
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import com.evnevo.familykeeper.parent.ui.activities.UpgradePremiumActivity
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.internal.DoubleCheck
import java.util.Collections
import java.util.HashSet
import javax.inject.Provider

/**
 * Per-activity component: appComponent supplies app-wide dependencies, activityModule is passed on
 * to fragment and view-model builders, and activity is the screen these objects are built for and
 * the context the login helper gets.
 */
class ParentActivityComponent(
    val appComponent: ParentAppComponent,
    val activityModule: ActivityRetainedComponentImpl,
    val activity: Activity
) : AllInjectableTypes() {

    /**
     * Passed to the fragment component builder so that child components can reach this activity
     * component.
     */
    val self = this

    /**
     * DoubleCheck.provider caches the first value get() returns, so FeatureProvider builds at most
     * one FacebookLoginHelper per component. Login and Welcome injections done through the same
     * component therefore share that helper and the activity it was built with.
     */
    var featureProvider: Provider<FacebookLoginHelper> =
        DoubleCheck.provider(FeatureProvider<FacebookLoginHelper>(appComponent, this))

    override fun injectAddSchedule(activity: AddScheduleActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    /**
     * Each injection builds new photo, birth-year and avatar sheets, so sheets are never shared
     * between AddKid activity instances. Only the avatar sheet takes its dependencies as
     * constructor arguments.
     */
    override fun injectAddKid(activity: AddKidActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.photoPickerBottomSheet = PhotoPickerBottomSheet()
        activity.birthYearPickerBottomSheet = YearPickerSheet()
        // The avatar sheet receives its prefs and imageLoader through its constructor rather
        // than through field injection.
        activity.avatarPickerBottomSheet =
            AvatarPickerBottomSheet(
                appComponent.prefsProvider.get(),
                appComponent.pairingServiceProvider.get()
            )
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.imageLoader = appComponent.pairingServiceProvider.get()
        // Unlike the provider fields, this value comes from a static factory on ParentAppComponent
        // that is called again on every injection.
        activity.abTestManager = ParentAppComponent.createLocalConfigSource(appComponent)
    }

    override fun injectSubscriptions(activity: SubscriptionsActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    /**
     * Needs three app-component factories, for the pairing manager, the state sync repository and
     * the session storage. Each one is called once per injection, after the three base fields are
     * set.
     */
    override fun injectKeySync(activity: KeySyncActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.fcmRegistrationRepository = appComponent.createPairingManager()
        appComponent.parentSessionManagerProvider.get()
        activity.keySyncHelper = appComponent.createStateSyncRepository()
        activity.configRepository = appComponent.createSessionStorage()
    }

    /**
     * Login, Welcome and CreateAccount take the same account, token, key and general-config
     * sources, so a change to one of these screens' sign-in dependencies usually has to be made in
     * all three methods.
     */
    override fun injectLoginActivity(activity: LoginActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.accountRepository = appComponent.createAuthRepository()
        activity.parentSessionManager = appComponent.parentSessionManagerProvider.get()
        appComponent.apiManagerProvider.get()
        activity.remoteConfig = ParentAppComponent.createLocalConfigSource(appComponent)
        activity.tokenRepository = appComponent.createSessionStorage()
        activity.keyRepository = appComponent.createRemoteRepository()
        activity.generalConfigRepository = ParentAppComponent.createSessionDataRepository(appComponent)
        // Comes from the cached featureProvider, so this helper is the one built for this
        // component's activity, not a new one per call.
        activity.facebookLoginManager = featureProvider.get()
    }

    override fun injectManageOffensiveKeywordActivity(activity: ManageOffensiveKeywordActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        createRepository()
    }

    override fun injectForgotPasswordActivity(activity: ForgotPasswordActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    /**
     * Sets prefs but not notificationManager or sessionManager. The session manager goes into its
     * own parentSessionManager field.
     */
    override fun injectWelcomeActivity(activity: WelcomeActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.accountRepository = appComponent.createAuthRepository()
        activity.parentSessionManager = appComponent.parentSessionManagerProvider.get()
        activity.ixviRixRepository = appComponent.alertManagerProvider.get()
        activity.imageLoader = appComponent.pairingServiceProvider.get()
        activity.keyRepository = appComponent.createRemoteRepository()
        activity.abTestRepository = ParentAppComponent.createLocalConfigSource(appComponent)
        activity.tokenRepository = appComponent.createSessionStorage()
        activity.generalConfigRepository = ParentAppComponent.createSessionDataRepository(appComponent)
        activity.facebookLoginManager = this.featureProvider.get()
    }

    override fun injectSendVerificationEmail(activity: SendVerificationEmailActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    override fun injectMaintenance(activity: MaintenanceInProgressActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    override fun injectPlacePicker(activity: PlacePickerActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        // createRepository builds a new LocationParser on each call, so PlacePicker and AddPlace
        // each get their own instance.
        activity.injectedHelper = createRepository()
    }

    /**
     * Fills only the dependency field with the session manager. None of the base-class fields are
     * set here.
     */
    override fun injectLaunch(activity: LaunchActivity) {
        appComponent.prefsProvider.get()
        activity.dependency = appComponent.parentSessionManagerProvider.get()
    }

    override fun injectCreateAccountActivity(activity: CreateAccountActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.accountRepository = appComponent.createAuthRepository()
        activity.generalConfigRepository = ParentAppComponent.createSessionDataRepository(appComponent)
        activity.parentSessionManager = appComponent.parentSessionManagerProvider.get()
        activity.tokenRepository = appComponent.createSessionStorage()
        activity.keyRepository = appComponent.createRemoteRepository()
    }

    /**
     * Sets prefs and sessionManager but not notificationManager. It also takes
     * analyticsDataProvider from dataProviderProvider, which no other inject method reads.
     */
    override fun injectLorneFen(activity: LorneFenActivity) {
        activity.analyticsDataProvider = appComponent.dataProviderProvider.get()
        activity.prefs = appComponent.prefsProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    override fun injectGeneratePairingCodeActivity(activity: GeneratePairingCodeActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    override fun injectChildPairing(activity: ChildPairingActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    override fun injectSupport(activity: SupportActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    override fun injectAddPlaceActivity(activity: AddPlaceActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        // The secureData field gets a LocationParser, built by createRepository just like
        // PlacePicker's injectedHelper.
        activity.secureData = createRepository()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    /**
     * MainActivity and MyAccount both read userStateManagerProvider and take
     * createStateSyncRepository's result as their subscriptionRepository.
     */
    override fun injectMainActivity(activity: MainActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        // The provider's value is cast to UserStateManager. A value of any other type would make
        // this line throw ClassCastException.
        activity.userStateManager = appComponent.userStateManagerProvider.get() as UserStateManager
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.subscriptionRepository = appComponent.createStateSyncRepository()
        activity.tokenRepository = appComponent.createSessionStorage()
    }

    override fun injectUpgradePremium(activity: UpgradePremiumActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    override fun injectChangePassword(activity: ChangePasswordActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    override fun injectIntroActivity(activity: IntroActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
    }

    override fun injectMyAccount(activity: MyAccountActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.userStateManager = appComponent.userStateManagerProvider.get() as UserStateManager
        activity.imageLoader = appComponent.pairingServiceProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.subscriptionRepository = appComponent.createStateSyncRepository()
        // A new ChildActionSheet is built per injection and gets its analytics before the activity
        // receives it, so the sheet is usable as soon as injection returns.
        val childActionSheet = ChildActionSheet()
        childActionSheet.analytics = appComponent.analyticsTrackerProvider.get()
        activity.childActionSheet = childActionSheet
        activity.tokenRepository = appComponent.createSessionStorage()
    }

    /**
     * Returns a new builder on each call, holding both parent scopes and this component (self), so
     * fragment components can reach this activity component.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        ViewModelComponentHolder(appComponent, activityModule, self)

    override fun injectSummaryActivity(activity: SummaryActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
    }

    // Collects the keys of all view models that can be created for this activity.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
        // Starts empty and receives 28 fully qualified view-model class names, which become the
        // key set passed to Hilt's view-model factory.
        val keyBuilder = ArrayList<String>(0)
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.AccountViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.EncryptMasterKeyViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.IntroViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.KeySyncViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.KidActivitiesViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.KidsViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.LocationViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.LoginViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.MainViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.OffensiveContentFilterBottomSheetViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.MelreRixViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.PlacePickerViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.SupportViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel")
        keyBuilder.add("com.evnevo.familykeeper.parent.ui.vms.WellComeScreenViewModel")
        val keys: List<String> = keyBuilder
        // Picks the smallest set for the list's size. An empty list gives emptySet, a single name
        // gives singleton, and anything larger, such as the 28 names here, is copied into a
        // HashSet (duplicate names would collapse) and wrapped as unmodifiable.
        val keySet: Set<String> = when {
            keys.isEmpty() -> Collections.emptySet()
            keys.size == 1 -> Collections.singleton(keys[0])
            else -> Collections.unmodifiableSet(HashSet(keys))
        }
        // Each view model store gets a new ViewModelComponent from this builder, sharing
        // appComponent and activityModule with this component.
        val viewModelComponentBuilder = ServiceComponentHolder(appComponent, activityModule)
        // Hilt's factory creates a view model through viewModelComponentBuilder only when its
        // class name is in keySet. A view model missing from the list above falls back to the
        // default factory.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder)
    }

    /**
     * activityRepository is the same user-state manager that Main and MyAccount receive, with the
     * same cast. settingsRepository comes from keyRepositoryProvider.
     */
    override fun injectKidActivities(activity: KidActivitiesActivity) {
        activity.prefs = appComponent.prefsProvider.get()
        activity.notificationManager = appComponent.dependenciesProvider.get()
        activity.sessionManager = appComponent.parentSessionManagerProvider.get()
        activity.analytics = appComponent.analyticsTrackerProvider.get()
        activity.activityRepository = appComponent.userStateManagerProvider.get() as UserStateManager
        activity.settingsRepository = appComponent.keyRepositoryProvider.get()
    }

    /**
     * Declared generic, but get() always builds a FacebookLoginHelper and casts it unchecked to T.
     * It only works where T is FacebookLoginHelper, as in featureProvider.
     */
    class FeatureProvider<T>(
        val appComponent: ParentAppComponent,
        val activityComponent: ParentActivityComponent
    ) : Provider<T> {

        /**
         * Builds a new helper on every call from the activity component's activity and the session
         * manager. The single-instance behaviour comes only from the DoubleCheck wrapper around
         * this provider.
         */
        override fun get(): T =
            FacebookLoginHelper(
                activityComponent.activity,
                appComponent.parentSessionManagerProvider.get()
            ) as T
    }

    /**
     * Builds a new LocationParser on each call from the app component's remote repository and Gson
     * instance, with no caching in this class.
     */
    fun createRepository(): LocationParser =
        LocationParser(
            appComponent.createRemoteRepository(),
            appComponent.gsonProvider.get()
        )
}
