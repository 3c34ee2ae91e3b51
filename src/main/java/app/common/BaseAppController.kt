/*
 * Application class that publishes itself as the static instance and keeps the app language in
 * step with system configuration changes. On creation it records once whether the install counts
 * as an existing user, loads the language and starts FCM token syncing in the application scope.
 * Its injected fields must be set before onCreate runs, since onCreate reads prefs and
 * fcmTokenRepository.
 */
package app.common

import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import app.analytics.AnalyticsHub
import app.core.LanguageSetup
import app.core.SharedPreferencesStore
import app.extensions.launchInApplicationScope
import app.parent.repos.FcmRegistrationRepository as FcmTokenRepository
import app.parent.repos.KeyRepository
import app.parent.repos.fcmTokenSync
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

open class BaseAppController : Application() {

    @Inject
    lateinit var prefs: SharedPreferencesStore

    @Inject
    lateinit var analytics: Provider<AnalyticsHub>

    @Inject
    lateinit var keyRepository: KeyRepository

    @Inject
    lateinit var fcmTokenRepository: FcmTokenRepository

    companion object {
        /**
         * Set at the start of onCreate; reading it earlier throws, because it is lateinit.
         */
        lateinit var instance: BaseAppController
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only the first locale in the list is compared, and the language is reloaded from prefs
        // only when it differs from the one LanguageSetup holds.
        val language = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales: LocaleList = newConfig.locales
            locales.get(0).language
        } else {
            newConfig.locale.language
        }

        if (LanguageSetup.language != language) {
            LanguageSetup.loadLanguage(prefs)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // set this flag once, telling whether the user is an existing one
        if (prefs.preferences.contains("oldUserWithDefaultLang").not()) {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)

            // first install time
            val firstInstallTime = packageInfo.firstInstallTime

            // current system time
            val currentTime = System.currentTimeMillis()

            // a fresh install has never been updated
            val isFirstInstall = try {
                packageManager.getPackageInfo(packageName, 0).firstInstallTime ==
                    packageManager.getPackageInfo(packageName, 0).lastUpdateTime
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                true
            }

            // check if the app was installed less than 5 hours ago
            val isNewUser = isFirstInstall && (currentTime - firstInstallTime) < TimeUnit.HOURS.toMillis(5)

            // update the flag
            prefs.putBoolean("oldUserWithDefaultLang", !isNewUser)
        }

        // on application created change the current app language
        LanguageSetup.loadLanguage(prefs)

        launchInApplicationScope {
            fcmTokenSync(fcmTokenRepository = fcmTokenRepository)
        }
    }
}
