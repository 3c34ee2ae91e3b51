/*
 * Builds each of the parent app's view models on demand from dependencies held by
 * ParentAppComponent. Each provider field is a SwitchingProvider holding the same component, this
 * object and a fixed index. Calling its get() runs the matching branch of one when, which fetches
 * or builds that view model's repositories and data sources and passes them positionally to its
 * constructor. getHiltViewModelMap rebuilds a name-to-provider map from the current field values
 * on each call, so a lookup goes from name to provider, then index, then branch.
 * createDeviceRepository and buildSessionRepository hold the recipes for objects that several
 * branches need.
 */
package app.di

import androidx.lifecycle.ViewModel
import com.evnevo.familykeeper.parent.data.billing.BillingLifecycleManager
import com.evnevo.familykeeper.parent.ui.vms.AccountViewModel
import com.google.firebase.auth.FirebaseAuth
import credential.CredentialProvider
import com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel
import com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel
import com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel
import com.evnevo.familykeeper.parent.ui.vms.EncryptMasterKeyViewModel
import com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import com.evnevo.familykeeper.parent.ui.vms.IntroViewModel
import com.evnevo.familykeeper.parent.ui.vms.KeySyncViewModel
import com.evnevo.familykeeper.parent.ui.vms.KidActivitiesViewModel
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel
import com.evnevo.familykeeper.parent.ui.vms.LocationViewModel
import com.evnevo.familykeeper.parent.ui.vms.LoginViewModel
import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel
import com.evnevo.familykeeper.parent.ui.vms.OffensiveContentFilterBottomSheetViewModel
import com.evnevo.familykeeper.parent.ui.vms.MelreRixViewModel
import com.evnevo.familykeeper.parent.ui.vms.PlacePickerViewModel
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel
import com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel
import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import com.evnevo.familykeeper.parent.ui.vms.SupportViewModel
import com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel
import com.evnevo.familykeeper.parent.ui.vms.WellComeScreenViewModel
import app.parent.repos.ApiManagedRepository
import app.parent.repos.CouponRepository
import app.parent.repos.KidActivitiesRepository
import app.parent.repos.MarketingConsentRepository
import app.parent.repos.OffensiveKeywordDetectionRepository
import app.parent.repos.OffensiveKeywordRepository
import app.parent.repos.PlaceRepository
import app.parent.repos.ScreenTimeRepository
import app.parent.repos.SupportRepository
import app.parent.repos.WebProtectionRepository
import app.datasource.DetectionEntityDataSource
import app.datasource.ManageOffensiveKeywordDataSource
import app.datasource.OffensiveWordsMagnitudeDataSource
import app.auth.LocationParser
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import java.util.Collections
import javax.inject.Provider

/**
 * Builds the parent app's view models from the app component's bindings. Each field below is a
 * provider bound to one index, and getHiltViewModelMap exposes them keyed by class name.
 */
class ViewModelComponent(
    val appComponent: ParentAppComponent,
    @Suppress("UNUSED_PARAMETER") retainedComponent: ActivityRetainedComponentImpl
) : ViewComponentBase() {

    /**
     * The fields are var and are read only when getHiltViewModelMap runs, so a provider assigned
     * later replaces the one handed out by the next map. Each index must match the when branch
     * that builds the view model the field is named for; for example index 11 yields
     * KidsViewModel, which the map files under the KidsViewModel key.
     */
    var accountViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 0)
    var addKidViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 1)
    var addPlaceViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 2)
    var addScheduleViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 3)
    var changePasswordViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 4)
    var encryptMasterKeyViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 5)
    var forgotPasswordViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 6)
    var generatePairingCodeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 7)
    var introViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 8)
    var keySyncViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 9)
    var kidActivitiesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 10)
    var kidsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 11)
    var launchViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 12)
    var locationViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 13)
    var loginViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 14)
    var mainViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 15)
    var manageOffensiveKeywordViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 16)
    var marketingConsentViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 17)
    /**
     * Indices 18 and 22 lead to branches that construct their view model with no arguments, so
     * these two providers never touch appComponent.
     */
    var offensiveContentFilterBottomSheetViewModelProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(appComponent, this, 18)
    var melreRixViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 19)
    var placePickerViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 20)
    var screenTimeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 21)
    var sharedFeatureBottomSheetViewModelProvider: SwitchingProvider<ViewModel> =
        SwitchingProvider(appComponent, this, 22)
    var subscriptionsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 23)
    var summaryViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 24)
    var supportViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 25)
    var webProtectionViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 26)
    /**
     * Index 27 is the highest. Adding a view model needs a new field here, a new branch in get()
     * and a new key in getHiltViewModelMap.
     */
    var wellComeScreenViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 27)

    // View model providers keyed by the view model's class name.
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> {
        // The entries below are added again on every call to this method, and no result is kept.
        val providers = LinkedHashMap<String, Provider<ViewModel>>(0)
        // Each key is the fully qualified name of the class its field's index builds, so a key and
        // its field must name the same view model. A LinkedHashMap keeps this insertion order when
        // iterated, and a repeated key would overwrite the earlier entry without error.
        providers["com.evnevo.familykeeper.parent.ui.vms.AccountViewModel"] = accountViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.AddKidViewModel"] = addKidViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.AddPlaceViewModel"] = addPlaceViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel"] = addScheduleViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.ChangePasswordViewModel"] = changePasswordViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.EncryptMasterKeyViewModel"] =
            encryptMasterKeyViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.ForgotPasswordViewModel"] = forgotPasswordViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel"] =
            generatePairingCodeViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.IntroViewModel"] = introViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.KeySyncViewModel"] = keySyncViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.KidActivitiesViewModel"] = kidActivitiesViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.KidsViewModel"] = kidsViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel"] = launchViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.LocationViewModel"] = locationViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.LoginViewModel"] = loginViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.MainViewModel"] = mainViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel"] =
            manageOffensiveKeywordViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.MarketingConsentViewModel"] =
            marketingConsentViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.OffensiveContentFilterBottomSheetViewModel"] =
            offensiveContentFilterBottomSheetViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.MelreRixViewModel"] =
            melreRixViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.PlacePickerViewModel"] = placePickerViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel"] = screenTimeViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel"] =
            sharedFeatureBottomSheetViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.SubscriptionsViewModel"] = subscriptionsViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel"] = summaryViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.SupportViewModel"] = supportViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel"] = webProtectionViewModelProvider
        providers["com.evnevo.familykeeper.parent.ui.vms.WellComeScreenViewModel"] =
            wellComeScreenViewModelProvider
        // After the puts above the map has 28 distinct entries. unmodifiableMap returns a
        // read-only view, so a caller that tries to put or remove gets
        // UnsupportedOperationException.
        return if (providers.isEmpty()) Collections.emptyMap() else Collections.unmodifiableMap(providers)
    }

    /**
     * Builds a new LocationParser from the component's remote repository and the object from
     * gsonProvider on every call. Branches 11, 16 and 21 each call it, so those view models never
     * share a parser through this method.
     */
    fun createDeviceRepository(): LocationParser =
        LocationParser(
            appComponent.createRemoteRepository(),
            appComponent.gsonProvider.get()
        )

    // Creates the view model that belongs to the provider's index.
    class SwitchingProvider<T>(
        private val appComponent: ParentAppComponent,
        private val viewModelComponent: ViewModelComponent,
        private val providerIndex: Int
    ) : Provider<T> {

        // Nothing is cached: each get() call fetches every dependency from appComponent again and
        // constructs a new view model, plus new copies of the repositories and data sources built
        // inline. The cast to T is unchecked because of type erasure, so a provider declared with
        // the wrong T fails with ClassCastException only where the caller uses the value.
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            // Dispatch depends on providerIndex alone. For example, a provider made with index 19
            // calls buildSessionRepository and returns a MelreRixViewModel wrapping that
            // repository, while an index outside 0..27 throws AssertionError carrying the index.
            return when (providerIndex) {
                0 -> {
                    // Dependencies are passed by position, so the order of the arguments below
                    // must follow AccountViewModel's constructor. Swapping two arguments of the
                    // same type would still compile and hand each value to the wrong parameter.
                    val deviceInfoProvider = appComponent.deviceInfoProvider.get()
                    val createAuthRepository = appComponent.createAuthRepository()
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    val parentSessionManager = appComponent.parentSessionManagerProvider.get()
                    val createSessionStorage = appComponent.createSessionStorage()
                    val pairingFlowManagerProvider = appComponent.pairingFlowManagerProvider.get()
                    // For every provider created by this class's fields,
                    // viewModelComponent.appComponent is the same object as appComponent, since
                    // both come from the constructor's appComponent. Branches mix the two forms,
                    // but they still read a single component.
                    val manageOffensiveKeywordDataSource = ManageOffensiveKeywordDataSource(
                        viewModelComponent.appComponent.daoProvider.get()
                    )
                    val prefsStore = appComponent.prefsProvider.get()
                    val userStateManager = appComponent.userStateManagerProvider.get()
                    val parentDatabaseProvider = appComponent.parentDatabaseProvider.get()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    // handlers is assigned once, right after construction. With no signed-in user,
                    // currentUser is null and orEmpty yields an empty list. Otherwise each
                    // provider entry becomes an anonymous CredentialProvider whose key is that
                    // entry's providerId. The list is not refreshed if the sign-in state changes
                    // later.
                    AccountViewModel(
                        deviceInfoProvider,
                        createAuthRepository,
                        createRemoteRepository,
                        parentSessionManager,
                        createSessionStorage,
                        pairingFlowManagerProvider,
                        manageOffensiveKeywordDataSource,
                        prefsStore,
                        userStateManager,
                        parentDatabaseProvider,
                        analyticsTrackerProvider
                    ).apply {
                        // The signed-in account's sign-in providers, as the sign-in service reports them.
                        handlers = FirebaseAuth.getInstance().currentUser?.providerData.orEmpty()
                            .map { object : CredentialProvider { override val key: String = it.providerId } }
                    } as T
                }

                // Index 1 takes both of its dependencies straight from appComponent and builds
                // nothing inline.
                1 -> {
                    val createSyncService = appComponent.createSyncService()
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    AddKidViewModel(
                        createSyncService,
                        createRemoteRepository
                    ) as T
                }

                // Indices 2 and 13 follow the same recipe: a PlaceRepository over the api manager,
                // plus the analytics tracker and the remote repository. Each get() call still
                // makes its own PlaceRepository, so two view models built this way never share
                // one.
                2 -> {
                    val placeRepository = PlaceRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    AddPlaceViewModel(
                        placeRepository,
                        analyticsTrackerProvider,
                        createRemoteRepository
                    ) as T
                }

                // ScreenTimeRepository takes the api manager and then the preferences store. Index
                // 21 builds a separate one the same way for ScreenTimeViewModel.
                3 -> {
                    val screenTimeRepository = ScreenTimeRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get(),
                        viewModelComponent.appComponent.prefsProvider.get()
                    )
                    AddScheduleViewModel(
                        screenTimeRepository
                    ) as T
                }

                // Index 4 needs only the analytics tracker. Across the branches, the tracker is
                // passed directly to 15 of the 28 view models.
                4 -> {
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    ChangePasswordViewModel(
                        analyticsTrackerProvider
                    ) as T
                }

                // EncryptMasterKeyViewModel gets two different sources: the value from
                // remoteLinkSourceProvider comes second and the result of createRemoteRepository
                // third, after the preferences. Index 9 also draws on remoteLinkSourceProvider.
                5 -> {
                    val preferences = appComponent.prefsProvider.get()
                    val remoteRepository = appComponent.remoteLinkSourceProvider.get()
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    EncryptMasterKeyViewModel(
                        preferences,
                        remoteRepository,
                        createRemoteRepository
                    ) as T
                }

                // ForgotPasswordViewModel takes the auth repository first and the tracker second.
                6 -> {
                    val createAuthRepository = appComponent.createAuthRepository()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    ForgotPasswordViewModel(
                        createAuthRepository,
                        analyticsTrackerProvider
                    ) as T
                }

                // GeneratePairingCodeViewModel combines the sync service, which index 1 also uses,
                // with the pairing flow manager and the session manager that index 0 also fetches.
                7 -> {
                    val createSyncService = appComponent.createSyncService()
                    val pairingFlowManagerProvider = appComponent.pairingFlowManagerProvider.get()
                    val parentSessionManager = appComponent.parentSessionManagerProvider.get()
                    // createLocalConfigSource is called on ParentAppComponent with appComponent as
                    // its argument, not as a member call. Indices 14 and 27 get their fourth and
                    // third constructor arguments the same way.
                    val createNotificationFactory = ParentAppComponent.createLocalConfigSource(
                        appComponent
                    )
                    GeneratePairingCodeViewModel(
                        createSyncService,
                        pairingFlowManagerProvider,
                        parentSessionManager,
                        createNotificationFactory
                    ) as T
                }

                // IntroViewModel, like the view models at 18, 20 and 22, has no constructor
                // dependencies, so these branches only instantiate and cast.
                8 -> {
                    IntroViewModel() as T
                }

                // Index 9 reuses remoteLinkSourceProvider as index 5 does, but pairs it with an
                // auth repository rather than createRemoteRepository.
                9 -> {
                    val remoteRepository = appComponent.remoteLinkSourceProvider.get()
                    val createAuthRepository = appComponent.createAuthRepository()
                    val preferences = appComponent.prefsProvider.get()
                    KeySyncViewModel(
                        remoteRepository,
                        createAuthRepository,
                        preferences
                    ) as T
                }

                // KidActivitiesRepository wraps only the api manager, and a new one is made on
                // each call.
                10 -> {
                    val kidActivitiesRepository = KidActivitiesRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    KidActivitiesViewModel(
                        kidActivitiesRepository,
                        analyticsTrackerProvider
                    ) as T
                }

                // KidsViewModel takes ten dependencies by position. Its second argument is the
                // value from parentSessionManagerProvider, and its sixth comes from
                // ParentAppComponent.createSessionDataRepository, which branches 12 and 23 also
                // call.
                11 -> {
                    val appControllerProvider = appComponent.appControllerProvider.get()
                    val createSessionStorage = appComponent.parentSessionManagerProvider.get()
                    val createAuthRepository = appComponent.createAuthRepository()
                    val createStateSyncRepository = appComponent.createStateSyncRepository()
                    val userStateManager = appComponent.userStateManagerProvider.get()
                    val createUserStateRepository =
                        ParentAppComponent.createSessionDataRepository(appComponent)
                    // DetectionEntityDataSource is built over the DAO from alertDaoProvider, and
                    // branches 16 and 24 build their own the same way.
                    val detectionEntityDataSource = DetectionEntityDataSource(
                        viewModelComponent.appComponent.alertDaoProvider.get()
                    )
                    val preferences = appComponent.prefsProvider.get()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    // The parser comes from createDeviceRepository, so this view model gets a
                    // LocationParser of its own.
                    val deviceRepository = viewModelComponent.createDeviceRepository()
                    KidsViewModel(
                        appControllerProvider,
                        createSessionStorage,
                        createAuthRepository,
                        createStateSyncRepository,
                        userStateManager,
                        createUserStateRepository,
                        detectionEntityDataSource,
                        preferences,
                        analyticsTrackerProvider,
                        deviceRepository
                    ) as T
                }

                // LaunchViewModel receives the parent session manager and the result of
                // createSessionStorage as separate arguments, plus the state sync and session data
                // repositories, the remote repository and the preferences.
                12 -> {
                    val createStateSyncRepository = appComponent.createStateSyncRepository()
                    val createUserStateRepository =
                        ParentAppComponent.createSessionDataRepository(appComponent)
                    val parentSessionManager = appComponent.parentSessionManagerProvider.get()
                    val sessionStorage = appComponent.createSessionStorage()
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    val preferences = appComponent.prefsProvider.get()
                    LaunchViewModel(
                        createStateSyncRepository,
                        createUserStateRepository,
                        parentSessionManager,
                        sessionStorage,
                        createRemoteRepository,
                        preferences
                    ) as T
                }

                // Index 13 repeats index 2's dependencies, this time for LocationViewModel.
                13 -> {
                    val placeRepository = PlaceRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    LocationViewModel(
                        placeRepository,
                        analyticsTrackerProvider,
                        createRemoteRepository
                    ) as T
                }

                // ApiManagedRepository wraps the api manager, and LoginViewModel also gets the
                // remote repository, the session storage and the local config source value.
                14 -> {
                    val apiManagedRepository = ApiManagedRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    val createSessionStorage = appComponent.createSessionStorage()
                    val createNotificationFactory =
                        ParentAppComponent.createLocalConfigSource(appComponent)
                    LoginViewModel(
                        apiManagedRepository,
                        createRemoteRepository,
                        createSessionStorage,
                        createNotificationFactory
                    ) as T
                }

                // MainViewModel is the only view model here that takes the value from
                // syncManagerProvider.
                15 -> {
                    val syncManager = appComponent.syncManagerProvider.get()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    val preferences = appComponent.prefsProvider.get()
                    MainViewModel(
                        syncManager,
                        analyticsTrackerProvider,
                        preferences
                    ) as T
                }

                // Index 16 builds the most objects inline: a keyword repository, two data sources
                // over daoProvider, a detection repository over the api manager and a data source
                // over alertDaoProvider.
                16 -> {
                    // buildSessionRepository returns a new OffensiveKeywordRepository on each
                    // call. Indices 19 and 24 call it too, so each of those view models holds its
                    // own instance.
                    val offensiveKeywordRepository = buildSessionRepository(viewModelComponent)
                    val manageOffensiveKeywordDataSource = ManageOffensiveKeywordDataSource(
                        viewModelComponent.appComponent.daoProvider.get()
                    )
                    // The two data sources each call daoProvider.get() separately, so whether they
                    // share one DAO depends on what that provider returns.
                    val offensiveWordsMagnitudeDataSource = OffensiveWordsMagnitudeDataSource(
                        viewModelComponent.appComponent.daoProvider.get()
                    )
                    val offensiveKeywordDetectionRepository = OffensiveKeywordDetectionRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val detectionEntityDataSource = DetectionEntityDataSource(
                        viewModelComponent.appComponent.alertDaoProvider.get()
                    )
                    val createRemoteRepository = appComponent.createRemoteRepository()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    // The application comes from appComponent.applicationContextModule. Indices 23 and 24 read it
                    // from the same module.
                    val provideApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule)
                    ManageOffensiveKeywordViewModel(
                        offensiveKeywordRepository,
                        manageOffensiveKeywordDataSource,
                        offensiveWordsMagnitudeDataSource,
                        offensiveKeywordDetectionRepository,
                        detectionEntityDataSource,
                        createRemoteRepository,
                        analyticsTrackerProvider,
                        provideApplication
                    ).also {
                        // deviceRepository is set through also after the constructor returns, so
                        // anything ManageOffensiveKeywordViewModel's constructor or init blocks do
                        // runs before this assignment.
                        it.deviceRepository = viewModelComponent.createDeviceRepository()
                    } as T
                }

                // MarketingConsentRepository wraps the api manager and is paired with the session
                // manager and the analytics tracker.
                17 -> {
                    val marketingConsentRepository = MarketingConsentRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val parentSessionManager = appComponent.parentSessionManagerProvider.get()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    MarketingConsentViewModel(
                        marketingConsentRepository,
                        parentSessionManager,
                        analyticsTrackerProvider
                    ) as T
                }

                18 -> {
                    OffensiveContentFilterBottomSheetViewModel() as T
                }

                // MelreRixViewModel gets only the repository from buildSessionRepository.
                19 -> {
                    val offensiveKeywordRepository = buildSessionRepository(viewModelComponent)
                    MelreRixViewModel(
                        offensiveKeywordRepository
                    ) as T
                }

                20 -> {
                    PlacePickerViewModel() as T
                }

                // ScreenTimeViewModel also gets its own LocationParser from
                // createDeviceRepository. AddScheduleViewModel at index 3 gets only the
                // repository.
                21 -> {
                    val screenTimeRepository = ScreenTimeRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get(),
                        viewModelComponent.appComponent.prefsProvider.get()
                    )
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    val deviceRepository = viewModelComponent.createDeviceRepository()
                    ScreenTimeViewModel(
                        screenTimeRepository,
                        analyticsTrackerProvider,
                        deviceRepository
                    ) as T
                }

                22 -> {
                    SharedFeatureBottomSheetViewModel() as T
                }

                // SubscriptionsViewModel takes ten arguments in this order. Its second is the
                // value from alertManagerProvider and its eighth the value from
                // pairingServiceProvider.
                23 -> {
                    val appControllerProvider = appComponent.appControllerProvider.get()
                    val pairingStoreProvider = appComponent.alertManagerProvider.get()
                    val createStateSyncRepository = appComponent.createStateSyncRepository()
                    // CouponRepository is built from the api manager and the object that
                    // createAppStorage returns.
                    val couponRepository = CouponRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get(),
                        viewModelComponent.appComponent.createAppStorage()
                    )
                    val createUserStateRepository =
                        ParentAppComponent.createSessionDataRepository(appComponent)
                    // A BillingLifecycleManager is constructed on each get() call from the
                    // application, the parent session manager and the analytics tracker, so every
                    // SubscriptionsViewModel gets its own manager. The tracker is fetched again
                    // below for the view model itself.
                    val billingManager = BillingLifecycleManager(
                        ApplicationContextModule_ProvideApplicationFactory.provideApplication(viewModelComponent.appComponent.applicationContextModule),
                        viewModelComponent.appComponent
                            .parentSessionManagerProvider.get(),
                        viewModelComponent.appComponent
                            .analyticsTrackerProvider.get()
                    )
                    val userStateManager = appComponent.userStateManagerProvider.get()
                    val pairingDemoStoreProvider = appComponent.pairingServiceProvider.get()
                    val preferences = appComponent.prefsProvider.get()
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    SubscriptionsViewModel(
                        appControllerProvider,
                        pairingStoreProvider,
                        createStateSyncRepository,
                        couponRepository,
                        createUserStateRepository,
                        billingManager,
                        userStateManager,
                        pairingDemoStoreProvider,
                        preferences,
                        analyticsTrackerProvider
                    ) as T
                }

                // SummaryViewModel takes the data source first and the keyword repository second,
                // the reverse of the order index 16 uses for similar arguments, so each argument
                // list must follow its own constructor.
                24 -> {
                    val manageOffensiveKeywordDataSource = ManageOffensiveKeywordDataSource(
                        viewModelComponent.appComponent.daoProvider.get()
                    )
                    val offensiveKeywordRepository = buildSessionRepository(viewModelComponent)
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    val provideApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.applicationContextModule)
                    val detectionEntityDataSource = DetectionEntityDataSource(
                        viewModelComponent.appComponent.alertDaoProvider.get()
                    )
                    SummaryViewModel(
                        manageOffensiveKeywordDataSource,
                        offensiveKeywordRepository,
                        analyticsTrackerProvider,
                        provideApplication,
                        detectionEntityDataSource
                    ) as T
                }

                // SupportRepository wraps only the api manager.
                25 -> {
                    val supportRepository = SupportRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get()
                    )
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    SupportViewModel(
                        supportRepository,
                        analyticsTrackerProvider
                    ) as T
                }

                // WebProtectionRepository, like ScreenTimeRepository and
                // OffensiveKeywordRepository, is built from the api manager and then the
                // preferences store.
                26 -> {
                    val webProtectionRepository = WebProtectionRepository(
                        viewModelComponent.appComponent.apiManagerProvider.get(),
                        viewModelComponent.appComponent.prefsProvider.get()
                    )
                    val analyticsTrackerProvider = appComponent.analyticsTrackerProvider.get()
                    WebProtectionViewModel(
                        webProtectionRepository,
                        analyticsTrackerProvider
                    ) as T
                }

                // WellComeScreenViewModel gets the remote repository from createRemoteRepository,
                // passed last after the local config source value.
                27 -> {
                    val parentSessionManager = appComponent.parentSessionManagerProvider.get()
                    val sessionStorage = appComponent.createSessionStorage()
                    val createNotificationFactory =
                        ParentAppComponent.createLocalConfigSource(appComponent)
                    val remoteRepository = appComponent.createRemoteRepository()
                    WellComeScreenViewModel(
                        parentSessionManager,
                        sessionStorage,
                        createNotificationFactory,
                        remoteRepository
                    ) as T
                }

                else -> throw AssertionError(providerIndex)
            }
        }
    }

    companion object {
        /**
         * Reads the api manager and the preferences store through the ViewModelComponent passed
         * in, and creates a new OffensiveKeywordRepository on every call.
         */
        fun buildSessionRepository(viewModelComponent: ViewModelComponent) =
            OffensiveKeywordRepository(
                viewModelComponent.appComponent.apiManagerProvider.get(),
                viewModelComponent.appComponent.prefsProvider.get()
            )
    }
}
