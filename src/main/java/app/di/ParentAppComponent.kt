/*
 * Builds the parent app's Hilt application component by hand: each dependency comes from
 * FactoryProvider, whose get() switches on a numeric id to build one type from other providers.
 * initialize(), run from the constructor, assigns every provider field and wraps some in Dagger's
 * DoubleCheck or SingleCheck so they keep a single instance. It uses DelegateFactory placeholders
 * for ApiManager, UserStateManager and the Room database so that cyclic chains can be wired before
 * their real providers exist: ApiManager needs Retrofit, Retrofit needs OkHttp, OkHttp's auth
 * interceptor needs UserStateManager, and UserStateManager holds the ApiManager provider again.
 * Providers read component fields only when get() runs, so every field must be assigned before the
 * first get(). The create* helpers build a new unscoped object on each call, and injectApp and
 * injectUserStateReceiver hand the results to their targets by field assignment.
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.work.WorkerParameters
import app.analytics.AliveStatusTracker
import app.analytics.TrackingAnalytics as AliveStatusTrackerImpl
import app.analytics.AnalyticsConfig
import app.analytics.AnalyticsHub
import app.analytics.AnalyticsHubImpl
import app.analytics.AppsFlyerTracker
import app.analytics.AtomNotificationTracker
import app.analytics.EventSink
import app.analytics.EventTracker
import app.analytics.IterableTracker
import app.analytics.MixpanelTracker
import app.analytics.MixpanelTracker as MixpanelTrackerImpl
import app.analytics.NotificationTracker
import app.analytics.events.EventStore
import app.analytics.events.RegionalEventStore
import app.remoteconfig.ApiManager
import app.install.InstallSourceHandler
import app.common.AliveStatusProvider
import app.common.BaseAppController
import app.common.HeaderProvider
import app.common.SecretKeyProvider
import app.config.BuildFlags
import app.common.GlideImageLoader
import app.common.ImageLoader
import app.core.AppStorage
import app.core.SharedPreferencesStore
import app.fcm.notify.NotificationManager2 as ParentNotificationManager
import app.parent.repos.KeyRepository
import app.logging.Logger
import app.remote.auth.AuthInterceptor
import interceptors.AppHeadersInterceptor as HeaderInterceptor
import interceptors.TimeSyncInterceptor as PreferencesInterceptor
import app.remote.auth.AuthInterceptor as ParentAuthInterceptor
import experiment.RemoteConfigLoader as ConfigController
import experiment.ABTestRepository as LocalConfigSource
import app.db.detection.DetectionDao
import app.db.detection.KeywordDao
import app.parent.db.migrations.Migrations
import app.auth.UpdateKeyUtils
import app.auth.SessionContext
import app.parent.repos.AccountRepository
import app.parent.repos.FcmRegistrationRepository
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.KidsRepository
import app.parent.repos.PreferencesHolder as LocalConfigRepository
import app.parent.repos.ParentKeepAliveRepository
import app.parent.repos.PlanConfigRepository
import app.parent.repos.GeneralConfigRepository as SessionDataRepository
import app.parent.repos.SubscriptionRepository
import app.parent.repos.TokenRepository
import app.parent.repos.UserRepository
import app.providers.ComponentProviders
import app.util.HexUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.core.ParentLifecycleObserver
import com.evnevo.familykeeper.parent.db.ParentDatabase
import com.evnevo.familykeeper.parent.domain.workers.KeepAliveWorker
import com.evnevo.familykeeper.parent.domain.workers.UserStateUpdateReceiver
import androidx.room.Room
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.work.AppWorkerFactory
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DelegateFactory
import dagger.internal.Preconditions
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import java.io.File
import java.nio.charset.Charset
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The application context module is the only external input; every Context and Application below
 * is read from it through the Hilt module factories.
 */
class ParentAppComponent constructor(
    val applicationContextModule: ApplicationContextModule,
) : ApplicationComponentBase() {

    /**
     * Self-reference handed to the retained-component and service-component builders so they can
     * reach the same providers.
     */
    val component = this

    /**
     * The unchecked casts are needed because one generic class serves every id; the caller must
     * pair each id with the matching type parameter, or a ClassCastException surfaces only where
     * the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    class FactoryProvider<T> constructor(
        val component: ParentAppComponent,
        val id: Int,
    ) : Provider<T> {
        /**
         * Builds a new object on every call; any caching comes from the wrapper placed around this
         * provider in initialize(). Ids outside 0 to 34 end in an AssertionError carrying the id.
         */
        override fun get(): T {
            return when (id) {
                0 -> {
                    // Wraps the encrypted SharedPreferences from id 1; most other ids obtain this
                    // store through prefsProvider rather than reading preferences directly.
                    val preferences = component.preferencesProvider.get()
                    SharedPreferencesStore(preferences) as T
                }
                1 -> {
                    // checkNotNullFromProvides throws a NullPointerException if the module hands
                    // back null, so a missing context fails here instead of deep inside a
                    // constructor.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val masterKeyBuilder = MasterKey.Builder(context)
                    // AES256_GCM is the only key scheme MasterKey.Builder offers. The resulting
                    // key lives in the Android keystore under the library's default alias, which
                    // is the alias deleted in the recovery path below.
                    masterKeyBuilder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    val masterKey = masterKeyBuilder.build()
                    val preferences = try {
                        // Key names use AES256_SIV, which is deterministic, so the same key name
                        // always encrypts to the same stored name and lookups still work. Values
                        // use randomized AES256_GCM.
                        EncryptedSharedPreferences.create(
                            context,
                            "FamilyKeeper.prefs",
                            masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        )
                    } catch (e: Exception) {
                        // The stored file or its key can't be opened: wipe both and create them again
                        Logger.error("Error occurred while create shared preference", e)
                        try {
                            // Mode 0 is Context.MODE_PRIVATE; clearing through the plain API
                            // empties the file's contents even if the delete below fails.
                            context.getSharedPreferences("FamilyKeeper.prefs", 0).edit().clear().apply()
                            // Context.deleteSharedPreferences exists only from API 24. Older
                            // devices remove the backing XML file directly from the app's
                            // shared_prefs directory, one level above filesDir.
                            if (Build.VERSION.SDK_INT >= 24) {
                                context.deleteSharedPreferences("FamilyKeeper.prefs")
                            } else {
                                val filePath = "${context.filesDir.parent}/shared_prefs/FamilyKeeper.prefs.xml"
                                val file = File(filePath)
                                if (file.exists()) {
                                    file.delete()
                                }
                            }
                        } catch (e2: Exception) {
                            Logger.error("Error delete preferences", e2)
                        }
                        // Removes the library's default master-key alias so that the retry below
                        // does not face the same unreadable key. A failure here is logged and the
                        // retry still runs.
                        try {
                            val keyStore = KeyStore.getInstance("AndroidKeyStore")
                            keyStore.load(null)
                            keyStore.deleteEntry("_androidx_security_master_key_")
                        } catch (e2: Exception) {
                            Logger.error("Error delete MasterKey", e2)
                        }
                        // If this second attempt also throws, the exception leaves get() and the
                        // caller of preferencesProvider sees it; there is no third attempt.
                        EncryptedSharedPreferences.create(
                            context,
                            "FamilyKeeper.prefs",
                            masterKey,
                            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                        )
                    }
                    preferences as T
                }
                2 -> {
                    // Collects seven trackers and passes them to one AnalyticsHubImpl; the
                    // atomReporter slot receives the AnalyticsConfig from id 3, not a tracker
                    // type.
                    val atomReporter = component.atomReporterProvider.get()
                    val aliveStatusTracker = component.aliveStatusTrackerProvider.get()
                    val notificationTracker = component.notificationTrackerProvider.get()
                    val firebaseAnalytics = component.firebaseAnalyticsProvider.get()
                    val afTracker = component.afTrackerProvider.get()
                    val iterable = component.iterableTrackerProvider.get()
                    val mixpanelTracker = component.mixpanelTrackerProvider.get()
                    AnalyticsHubImpl(
                        atomReporter,
                        aliveStatusTracker,
                        notificationTracker,
                        firebaseAnalytics,
                        afTracker,
                        iterable,
                        mixpanelTracker
                    ) as T
                }
                3 -> {
                    val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                    val dataProvider = component.dataProviderProvider.get()
                    // The build-time flag is passed straight through, so turning analytics off
                    // needs a build change rather than a stored preference.
                    val analyticsEnabled: Boolean = BuildFlags.ANALYTICS_ENABLED
                    AnalyticsConfig(application, dataProvider, analyticsEnabled) as T
                }
                4 -> {
                    val prefs = component.prefsProvider.get()
                    // Supplies the EventStore for dataProviderProvider. Note that initialize()
                    // maps that field to id 4, while the AnalyticsConfig built under id 3 consumes
                    // it.
                    ParentAnalyticsParams(prefs) as T
                }
                5 -> {
                    val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                    val prefs = component.prefsProvider.get()
                    // A new AliveStatusProvider is created over the shared store on every call; it
                    // is not a separately provided object.
                    val aliveStatusProvider = AliveStatusProvider(prefs)
                    AliveStatusTrackerImpl(application, aliveStatusProvider) as T
                }
                6 -> {
                    val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                    val prefs = component.prefsProvider.get()
                    val trackingStore = NotificationsAnalyticsParams(prefs)
                    AtomNotificationTracker(application, trackingStore) as T
                }
                7 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // initializeApp is called on every get of this id; after that the default
                    // FirebaseApp instance is read back and its application context used for
                    // analytics.
                    FirebaseApp.initializeApp(context)
                    // FirebaseAnalytics.getInstance creates the instance once and hands the same
                    // one back on every later call.
                    val firebaseApp = FirebaseApp.getInstance()
                    FirebaseAnalytics.getInstance(firebaseApp.applicationContext) as T
                }
                8 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val prefs = component.prefsProvider.get()
                    // The value is stored XOR-masked and unmasked here
                    val data = HexUtils.decode("5954D17D8A673B0BEFBF7BF3EF81F41220DB2A528797")
                    val mask = HexUtils.decode("2923934EEB3251418CED38979AB8A76B6D9E5B01F7D1")
                    val result = ByteArray(data.size)
                    for (index in data.indices) {
                        result[index] = (data[index].toInt() xor mask[index].toInt()).toByte()
                    }
                    val charset: Charset = Charsets.UTF_8
                    // The unmasked bytes are read as UTF-8 and passed, together with a store built
                    // over the shared preferences, to the AppsFlyer tracker.
                    val decoded = String(result, charset)
                    val attributionStore = InstallSourceHandler(prefs)
                    AppsFlyerTracker(context, decoded, attributionStore) as T
                }
                9 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val iterableUrlHandler = component.iterableUrlHandlerProvider.get()
                    // The value is stored XOR-masked and unmasked here
                    val data = HexUtils.decode("437CEBA25A7FC0C4FD29D250440EA76F905EC8BE34EDDBBA0A6C99D761723B0E")
                    val mask = HexUtils.decode("274EDEC6624FF0FCCE10B662706A9E5CA86EA98602DDB98C6E0FAAE452425A3A")
                    val result = ByteArray(data.size)
                    for (index in data.indices) {
                        result[index] = (data[index].toInt() xor mask[index].toInt()).toByte()
                    }
                    val charset: Charset = Charsets.UTF_8
                    val decoded = String(result, charset)
                    IterableTracker(context, decoded, iterableUrlHandler) as T
                }
                10 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    IterableUrlHandler(context) as T
                }
                11 -> {
                    val application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule)
                    val mixpanelDataProvider = component.mixpanelDataProviderProvider.get()
                    val packageName = application.packageName
                    // Chooses the Mixpanel platform label by exact, case-sensitive package-name
                    // match: the parent package gets the parent label and the child package gets
                    // the child label. Any other package, such as a build with a suffixed
                    // application id, gets an empty string.
                    val platform = if (packageName.equals("com.evnevo.familykeeper.parentalcontrol.parents", ignoreCase = false)) {
                        "fk_android_parent"
                    } else {
                        val currentPackageName = application.packageName
                        if (currentPackageName.equals("com.evnevo.familykeeper.child", ignoreCase = false)) "fk_android_child" else ""
                    }
                    MixpanelTrackerImpl(application, mixpanelDataProvider, platform) as T
                }
                12 -> {
                    val prefs = component.prefsProvider.get()
                    SecretKeyProvider(prefs) as T
                }
                13 -> {
                    val prefs = component.prefsProvider.get()
                    // Provides the keyRepositoryProvider instance. The create* helpers and ids 28
                    // and 32 build separate KeyRepository objects instead of sharing this one.
                    KeyRepository(component.apiManagerProvider.get(), prefs) as T
                }
                // ApiManager is reached only through the apiManagerProvider DelegateFactory, which
                // wraps this id in DoubleCheck, so the whole app shares one ApiManager. Building
                // it pulls in Retrofit and therefore the full OkHttp chain.
                14 -> ApiManager(
                    component.createSessionStorage(),
                    component.prefsProvider.get(),
                    component.gsonProvider.get(),
                    component.retrofitProvider.get(),
                    component.createAppStorage()
                ) as T
                15 -> {
                    // Lenient parsing accepts JSON that strict Gson rejects, such as unquoted
                    // names. Pretty printing adds whitespace to everything this Gson serializes,
                    // including Retrofit request bodies.
                    val gson = GsonBuilder().setPrettyPrinting().setLenient().create()
                    gson as T
                }
                16 -> {
                    val okHttpClient = component.okHttpClientProvider.get()
                    val gson = component.gsonProvider.get()
                    // The system property overrides the built-in base URL when set. Retrofit
                    // throws IllegalArgumentException unless the base URL's path ends in '/', so
                    // any override must keep the trailing slash.
                    val retrofit = Retrofit.Builder()
                        .baseUrl(System.getProperty("backend.baseUrl") ?: "https://api.parent-service.example/v1/android/")
                        .client(okHttpClient)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build()
                    retrofit as T
                }
                17 -> {
                    val headerProvider = component.createTokenStorage()
                    val headerInterceptor = HeaderInterceptor(headerProvider)
                    val prefs = component.prefsProvider.get()
                    val preferencesInterceptor = PreferencesInterceptor(prefs)
                    val authInterceptor = component.authInterceptorProvider.get()
                    val builder = OkHttpClient.Builder()
                    // OkHttp runs application interceptors in the order they are added: the auth
                    // interceptor sees each request first and each response last, then the header
                    // interceptor, then the time-sync interceptor.
                    builder.addInterceptor(authInterceptor)
                    builder.addInterceptor(headerInterceptor)
                    builder.addInterceptor(preferencesInterceptor)
                    val unit = TimeUnit.SECONDS
                    // TIMEOUT_SECONDS applies separately to connect, write and read, so one slow
                    // call can run for several times that value in total.
                    builder.connectTimeout(TIMEOUT_SECONDS, unit)
                    builder.writeTimeout(TIMEOUT_SECONDS, unit)
                    builder.readTimeout(TIMEOUT_SECONDS, unit)
                    builder.build() as T
                }
                18 -> {
                    val tokenRepository = component.createSessionStorage()
                    val prefs = component.prefsProvider.get()
                    val parentSessionManager = component.parentSessionManagerProvider.get()
                    val userStateManager = component.userStateManagerProvider.get()
                    // Passed as the provider itself, not its value, so building the interceptor
                    // does not build PairingFlowManager. That manager needs ApiManager, which may
                    // still be under construction when this interceptor is first requested.
                    val pairingFlowManager = component.pairingFlowManagerProvider
                    val parentDatabase = component.parentDatabaseProvider.get()
                    val headerProvider = component.createTokenStorage()
                    // The interceptor is wrapped in DoubleCheck, so every OkHttpClient built by id
                    // 17 shares this single instance.
                    val analytics = component.analyticsTrackerProvider.get()
                    ParentAuthInterceptor(
                        tokenRepository,
                        prefs,
                        parentSessionManager,
                        userStateManager,
                        pairingFlowManager,
                        parentDatabase,
                        headerProvider,
                        analytics
                    ) as T
                }
                19 -> {
                    val prefs = component.prefsProvider.get()
                    ParentSessionViewModel(prefs) as T
                }
                20 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val prefs = component.prefsProvider.get()
                    val gson = component.gsonProvider.get()
                    // Passed as the unscoped FactoryProvider for id 21, so each get() from inside
                    // UserStateManager yields a new UserRepository.
                    val userRepositoryProvider = component.syncManagerProvider
                    val analytics = component.analyticsTrackerProvider.get()
                    // The session-data repository receives the ApiManager and UserStateManager
                    // providers, not instances. This is what lets UserStateManager be built while
                    // ApiManager is still resolving its own dependencies.
                    val sessionDataRepository = createSessionDataRepository(component)
                    UserStateManager(context, prefs, gson, userRepositoryProvider, analytics, sessionDataRepository) as T
                }
                21 -> {
                    val apiManager = component.apiManagerProvider.get()
                    val appStorage = component.createAppStorage()
                    UserRepository(apiManager, appStorage) as T
                }
                22 -> {
                    // Each of the three repositories here is built fresh by a create* helper,
                    // while UserStateManager, analytics and prefs come from shared providers.
                    val generalConfigRepository = component.createRemoteRepository()
                    val userStateManager = component.userStateManagerProvider.get()
                    val accountRepository = component.createAuthRepository()
                    val tokenRepository = component.createAppStorage()
                    val analytics = component.analyticsTrackerProvider.get()
                    val prefs = component.prefsProvider.get()
                    PairingFlowManager(
                        generalConfigRepository,
                        userStateManager,
                        accountRepository,
                        tokenRepository,
                        analytics,
                        prefs
                    ) as T
                }
                23 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // Room's builder does not open the database; opening, and any migration,
                    // happens on first access. A stored schema version with no path through these
                    // five migrations makes Room throw at that point.
                    val builder = Room.databaseBuilder(
                        context,
                        ParentDatabase::class.java,
                        "Parent-DB"
                    )
                    builder.addMigrations(Migrations.first, Migrations.second, Migrations.third, Migrations.fourth, Migrations.fifth)
                    builder.build() as T
                }
                24 -> {
                    val database = component.parentDatabaseProvider.get()
                    // The DAO comes from the single database instance held behind
                    // parentDatabaseProvider, so every DAO shares one connection pool.
                    val dao = database.getOffensiveKeywordDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                25 -> {
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule)
                    Preconditions.checkNotNullFromProvides(context)
                    val planConfigRepository = component.alertManagerProvider.get()
                    val sessionDataRepository = createSessionDataRepository(component)
                    val localConfigSource = createLocalConfigSource(component)
                    // Combines the plan config from id 26 with fresh session-data and local-config
                    // sources built by the companion helpers.
                    val configController = ConfigController(context, planConfigRepository, sessionDataRepository, localConfigSource)
                    // The return value of this get() is discarded; the only effect is that the
                    // session object is built now, if its provider does not already hold one.
                    component.parentSessionManagerProvider.get()
                    configController as T
                }
                26 -> {
                    val prefs = component.prefsProvider.get()
                    // Wrapped in DoubleCheck through alertManagerProvider, so the config loader
                    // from id 25 always reads one shared PlanConfigRepository.
                    PlanConfigRepository(prefs) as T
                }
                27 -> {
                    val analytics = component.analyticsTrackerProvider.get()
                    val userStateManager = component.userStateManagerProvider.get()
                    ParentLifecycleObserver(analytics, userStateManager) as T
                }
                // Each call to create() builds a new KeepAliveWorker with fresh repositories; only this
                // factory object is shared. parentKeepAliveRepository and keyRepository are
                // set after the constructor runs, so they can't be used inside it.
                28 -> object : AppWorkerFactory.WorkerAssistedFactory<KeepAliveWorker> {
                    // Receives its Context and WorkerParameters from WorkManager through
                    // AppWorkerFactory; everything else comes from this component.
                    override fun create(context: Context, parameters: WorkerParameters): KeepAliveWorker {
                        val tokenRepository = component.createSessionStorage()
                        val prefs = component.prefsProvider.get()
                        val analytics = component.analyticsTrackerProvider.get()
                        val worker = KeepAliveWorker(context, parameters, tokenRepository, prefs, analytics)
                        worker.parentKeepAliveRepository = ParentKeepAliveRepository(
                            component.apiManagerProvider.get(),
                            component.prefsProvider.get(),
                            component.createAppStorage()
                        )
                        worker.keyRepository = component.createRemoteRepository()
                        return worker
                    }
                } as T
                29 -> {
                    // The notification manager is built with no arguments and then filled field by
                    // field; it must not use any of these fields before the last assignment below.
                    val notificationManager = ParentNotificationManager()
                    notificationManager.prefs = component.prefsProvider.get()
                    notificationManager.sessionManager = component.parentSessionManagerProvider.get()
                    notificationManager.analytics = component.analyticsTrackerProvider.get()
                    notificationManager.gson = component.gsonProvider.get()
                    // Kids, account and subscription repositories are new objects on every get of
                    // this id, while the key repository is the shared one from id 13.
                    notificationManager.kidsRepository = component.createSyncService()
                    notificationManager.accountRepository = component.createAuthRepository()
                    notificationManager.subscriptionRepository = component.createStateSyncRepository()
                    notificationManager.keyRepository = component.keyRepositoryProvider.get()
                    notificationManager.tokenRepository = component.createSessionStorage()
                    notificationManager as T
                }
                30 -> {
                    val keyRepository = component.keyRepositoryProvider.get()
                    val headerProvider = component.createTokenStorage()
                    // The image loader gets the shared key repository and a new header provider,
                    // both from the same preferences store.
                    GlideImageLoader(keyRepository, headerProvider) as T
                }
                // Ids 31 and 33 return the same application, exposed once as BaseAppController and
                // once as ParentAppController.
                31 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule) as T
                32 -> {
                    val generalConfigRepository = component.createRemoteRepository()
                    // Gets its own KeyRepository from createRemoteRepository rather than the
                    // shared instance from id 13.
                    UpdateKeyUtils(generalConfigRepository) as T
                }
                33 -> ApplicationContextModule_ProvideApplicationFactory.provideApplication(component.applicationContextModule) as T
                34 -> {
                    val database = component.parentDatabaseProvider.get()
                    // Same pattern as id 24, for the detection DAO of the shared database.
                    val dao = database.getDetectionEntityDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    dao as T
                }
                else -> throw AssertionError(id)
            }
        }
    }

    /**
     * Every field below must be assigned in initialize() before any provider's get() runs, because
     * FactoryProvider reads these fields at get() time; an early read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferencesProvider: Provider<SharedPreferences>
    lateinit var prefsProvider: Provider<SharedPreferencesStore>
    lateinit var dataProviderProvider: Provider<EventStore>
    lateinit var atomReporterProvider: Provider<AnalyticsConfig>
    lateinit var aliveStatusTrackerProvider: Provider<AliveStatusTracker>
    lateinit var notificationTrackerProvider: Provider<NotificationTracker>
    lateinit var firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
    lateinit var afTrackerProvider: Provider<EventTracker>
    lateinit var iterableUrlHandlerProvider: Provider<IterableUrlHandler>
    lateinit var iterableTrackerProvider: Provider<EventSink>
    lateinit var mixpanelDataProviderProvider: Provider<RegionalEventStore>
    lateinit var mixpanelTrackerProvider: Provider<MixpanelTracker>
    lateinit var analyticsTrackerProvider: Provider<AnalyticsHub>
    lateinit var keyRepositoryProvider: Provider<KeyRepository>
    lateinit var gsonProvider: Provider<Gson>
    lateinit var parentSessionManagerProvider: Provider<ParentSessionViewModel>
    /**
     * DelegateFactory is Dagger's placeholder for cycles: it can be passed around at once, but
     * get() throws IllegalStateException until setDelegate has been called.
     */
    lateinit var apiManagerProvider: DelegateFactory<ApiManager>
    /**
     * Typed as the bare FactoryProvider with no caching wrapper, so each get() builds a new
     * UserRepository.
     */
    lateinit var syncManagerProvider: FactoryProvider<UserRepository>
    lateinit var userStateManagerProvider: DelegateFactory<UserStateManager>
    lateinit var pairingFlowManagerProvider: Provider<PairingFlowManager>
    lateinit var parentDatabaseProvider: DelegateFactory<ParentDatabase>
    lateinit var daoProvider: Provider<KeywordDao>
    lateinit var authInterceptorProvider: Provider<AuthInterceptor>
    lateinit var okHttpClientProvider: Provider<OkHttpClient>
    lateinit var retrofitProvider: Provider<Retrofit>
    lateinit var alertManagerProvider: Provider<PlanConfigRepository>
    /**
     * Holds the remote config loader built by id 25, which injectApp hands to the application.
     */
    lateinit var pairingStoreProvider: Provider<ConfigController>
    lateinit var lifecycleObserverProvider: Provider<ParentLifecycleObserver>
    lateinit var keepAliveWorkerFactoryProvider: Provider<AppWorkerFactory.WorkerAssistedFactory<KeepAliveWorker>>
    lateinit var dependenciesProvider: Provider<ParentNotificationManager>
    /**
     * Holds the Glide image loader from id 30.
     */
    lateinit var pairingServiceProvider: Provider<ImageLoader>
    /**
     * Holds the application from id 31, typed as BaseAppController.
     */
    lateinit var deviceInfoProvider: Provider<BaseAppController>
    lateinit var remoteLinkSourceProvider: Provider<UpdateKeyUtils>
    lateinit var appControllerProvider: Provider<ParentAppController>
    lateinit var alertDaoProvider: Provider<DetectionDao>

    init {
        initialize()
    }

    private fun initialize() {
        preferencesProvider = ComponentProviders.provider(this, 1)
        // Both preference fields are assigned before anything can read them; id 0 reaches id 1
        // only when prefsProvider.get() runs.
        prefsProvider = ComponentProviders.provider(this, 0)
        dataProviderProvider = ComponentProviders.provider(this, 4)
        atomReporterProvider = ComponentProviders.provider(this, 3)
        aliveStatusTrackerProvider = ComponentProviders.provider(this, 5)
        notificationTrackerProvider = ComponentProviders.provider(this, 6)
        firebaseAnalyticsProvider = ComponentProviders.provider(this, 7)
        afTrackerProvider = ComponentProviders.provider(this, 8)
        iterableUrlHandlerProvider = ComponentProviders.provider(this, 10)
        iterableTrackerProvider = ComponentProviders.provider(this, 9)
        mixpanelDataProviderProvider = ComponentProviders.provider(this, 12)
        mixpanelTrackerProvider = ComponentProviders.provider(this, 11)
        analyticsTrackerProvider = ComponentProviders.provider(this, 2)
        keyRepositoryProvider = ComponentProviders.provider(this, 13)
        gsonProvider = ComponentProviders.provider(this, 15)
        parentSessionManagerProvider = ComponentProviders.provider(this, 19)
        // The placeholder is created first so that ids 17, 18, 20 and the create* helpers can
        // refer to it; its real delegate is set only at the end of the network chain, below.
        apiManagerProvider = DelegateFactory()
        syncManagerProvider = FactoryProvider(this, 21)
        userStateManagerProvider = DelegateFactory()
        // DoubleCheck keeps one UserStateManager for the whole component; its own construction
        // receives the placeholder, which closes the cycle back to itself.
        DelegateFactory.setDelegate(userStateManagerProvider, DoubleCheck.provider(FactoryProvider<UserStateManager>(this, 20)))
        pairingFlowManagerProvider = DoubleCheck.provider(
            FactoryProvider(this, 22)
        )
        // The database placeholder exists before the auth interceptor and DAO providers are wired;
        // its real delegate is set just after the DAO provider.
        parentDatabaseProvider = DelegateFactory()
        daoProvider = ComponentProviders.provider(this, 24)
        DelegateFactory.setDelegate(parentDatabaseProvider, DoubleCheck.provider(FactoryProvider<ParentDatabase>(this, 23)))
        // DoubleCheck caches the first instance with double-checked locking, so concurrent first
        // calls still produce a single interceptor.
        authInterceptorProvider = DoubleCheck.provider(FactoryProvider(this, 18))
        okHttpClientProvider = ComponentProviders.provider(this, 17)
        retrofitProvider = ComponentProviders.provider(this, 16)
        // Set only after retrofitProvider and okHttpClientProvider exist. Any
        // apiManagerProvider.get() before this line would throw, but initialize() itself never
        // calls get().
        DelegateFactory.setDelegate(apiManagerProvider, DoubleCheck.provider(FactoryProvider<ApiManager>(this, 14)))
        alertManagerProvider = DoubleCheck.provider(FactoryProvider(this, 26))
        pairingStoreProvider = ComponentProviders.provider(this, 25)
        lifecycleObserverProvider = ComponentProviders.provider(this, 27)
        // SingleCheck caches one value without full locking, so concurrent first calls may build
        // more than one factory object, but only one is kept. The factory holds no state of its
        // own.
        keepAliveWorkerFactoryProvider = SingleCheck.provider(FactoryProvider<AppWorkerFactory.WorkerAssistedFactory<KeepAliveWorker>>(this, 28))
        dependenciesProvider = ComponentProviders.provider(this, 29)
        pairingServiceProvider = ComponentProviders.provider(this, 30)
        deviceInfoProvider = ComponentProviders.provider(this, 31)
        remoteLinkSourceProvider = ComponentProviders.provider(this, 32)
        appControllerProvider = ComponentProviders.provider(this, 33)
        alertDaoProvider = ComponentProviders.provider(this, 34)
    }

    override fun injectApp(controller: ParentAppController) {
        // Dependencies are handed to the application by plain field assignment, which assumes this
        // runs before the application uses any of these fields.
        controller.prefs = prefsProvider.get()
        // The analytics field gets the provider itself, so the hub and its seven trackers are
        // built only when the application first calls get().
        controller.analytics = analyticsTrackerProvider
        controller.keyRepository = keyRepositoryProvider.get()
        controller.fcmTokenRepository = createPairingManager()
        controller.remoteConfigManager = pairingStoreProvider.get()
        controller.lLifecycleObserver = lifecycleObserverProvider.get()
        // A new SessionContext is built here; it does not share an instance with the one inside
        // createAuthRepository.
        controller.smartlookHelper = SessionContext(
            parentSessionManagerProvider.get(),
            createSessionStorage(),
            prefsProvider.get()
        )
        // Maps the worker's fully qualified class name to its factory provider. Renaming or moving
        // KeepAliveWorker without updating this string leaves the entry under the old name.
        val workerFactories = Collections.singletonMap(
            "com.evnevo.familykeeper.parent.domain.workers.KeepAliveWorker",
            keepAliveWorkerFactoryProvider
        )
        controller.workFactory = AppWorkerFactory(workerFactories)
        controller.notificationManager = dependenciesProvider.get()
    }

    override fun injectUserStateReceiver(receiver: UserStateUpdateReceiver) {
        // The receiver shares the single DoubleCheck-scoped UserStateManager with the auth
        // interceptor and the other users of that provider.
        receiver.userStateManager = userStateManagerProvider.get()
    }

    /**
     * Returns an empty set, so this component supplies no value for Hilt's fragment getContext
     * flag.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = Collections.emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder {
        return ReceiverComponentProvider(component)
    }

    override fun serviceComponentBuilder(): ServiceComponentBuilder {
        return ServiceComponentProvider(component)
    }

    /**
     * Builds a new AccountRepository on each call, with new AppStorage and SessionContext objects
     * over the shared ApiManager and preferences.
     */
    fun createAuthRepository(): AccountRepository {
        return AccountRepository(
            apiManagerProvider.get(),
            parentSessionManagerProvider.get(),
            createAppStorage(),
            SessionContext(parentSessionManagerProvider.get(), createSessionStorage(), prefsProvider.get())
        )
    }

    /**
     * Builds a new FcmRegistrationRepository on each call; injectApp stores the instance for the
     * application.
     */
    fun createPairingManager(): FcmRegistrationRepository {
        val parentSessionManager = parentSessionManagerProvider.get()
        val prefs = prefsProvider.get()
        val apiManager = apiManagerProvider.get()
        return FcmRegistrationRepository(apiManager, parentSessionManager, prefs)
    }

    fun createSessionStorage(): TokenRepository {
        // A new TokenRepository on each call; all of them read and write the same preferences
        // store, so they observe the same stored values.
        return TokenRepository(prefsProvider.get())
    }

    fun createAppStorage(): AppStorage {
        // Builds AppStorage over the application from the context module; a new object on each
        // call.
        return AppStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule))
    }

    fun createTokenStorage(): HeaderProvider {
        // A new HeaderProvider on each call; the header interceptor, auth interceptor and image
        // loader each get their own instance.
        return HeaderProvider(prefsProvider.get())
    }

    fun createRemoteRepository(): KeyRepository {
        // Builds a KeyRepository that is separate from the keyRepositoryProvider instance,
        // although both share ApiManager and preferences.
        return KeyRepository(apiManagerProvider.get(), prefsProvider.get())
    }

    fun createSyncService(): KidsRepository {
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule)
        Preconditions.checkNotNullFromProvides(context)
        // Needs the shared ApiManager, so calling it before the apiManagerProvider delegate is set
        // at the end of initialize() would throw.
        return KidsRepository(context, apiManagerProvider.get(), createAppStorage())
    }

    fun createStateSyncRepository(): SubscriptionRepository {
        // Calls get() on both DelegateFactory placeholders, so it must only run after initialize()
        // has set their delegates.
        return SubscriptionRepository(apiManagerProvider.get(), userStateManagerProvider.get(), createAppStorage())
    }

    companion object {
        // Connect, write and read timeout of the API client. The shipped value did not survive in
        // this code, so one minute is used.
        const val TIMEOUT_SECONDS = 60L

        @JvmStatic
        fun createLocalConfigSource(component: ParentAppComponent): LocalConfigSource {
            // Wraps a fresh preferences holder over the shared store in a new local config source
            // on each call.
            return LocalConfigSource(LocalConfigRepository(component.prefsProvider.get()))
        }

        @JvmStatic
        fun createSessionDataRepository(component: ParentAppComponent): SessionDataRepository {
            return SessionDataRepository(
                component.prefsProvider.get(),
                component.gsonProvider.get(),
                component.apiManagerProvider,
                component.userStateManagerProvider
            )
        }
    }
}
