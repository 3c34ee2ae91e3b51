/*
 * Sets up the singleton remote config holder: it initializes Firebase with the given context,
 * stores the default FirebaseRemoteConfig instance in the inherited remoteConfig field, and allows
 * a new fetch at most once every 120 seconds.
 */
package experiment

import android.content.Context
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.PlanConfigRepository
import app.remoteconfig.RemoteConfigHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfigLoader @Inject constructor(
    context: Context,
    val ixviRixRepository: PlanConfigRepository,
    private val planCache: GeneralConfigRepository,
    private val abTestRepository: ABTestRepository
) :
    RemoteConfigHolder() {

    init {
        // Firebase must be initialized before the default getInstance call below, which fails if
        // no default app exists.
        FirebaseApp.initializeApp(context)

        remoteConfig = FirebaseRemoteConfig.getInstance()

        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = 120
            }
        )
    }
}
