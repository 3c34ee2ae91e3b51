/*
 * Runs one-time start-up for the parent app process. It sets the static instance and logger,
 * creates the notification channel, settles a device id and feeds it to analytics. It then
 * compares the stored version code with 81 to report an install, or to report an update and
 * migrate the stored master key encoding. Next it starts a remote-config fetch and registers a
 * shared state entry and the process lifecycle observer. Last, it starts Smartlook with a key
 * rebuilt by XOR.
 */
package com.evnevo.familykeeper.parent.core

import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.auth.SessionContext
import app.auth.SmartlookUrlListener
import app.common.checkInstall
import app.common2.NotificationChannelHelper
import app.core.AnalyticsUserProperties
import app.di.HiltParentApplication
import app.extensions.hexToBytes
import app.extensions.launchInApplicationScope
import app.fcm.notify.NotificationManager2
import app.globalstate.holder
import app.logging.DefaultLogger
import app.logging.logDebug
import app.logging.logError
import app.logging.logInfo
import app.logging.logger
import app.work.AppWorkerFactory
import kotlinx.coroutines.flow.MutableStateFlow
import experiment.RemoteConfigFetchListener
import com.smartlook.android.core.api.Smartlook
import experiment.RemoteConfigLoader
import javax.inject.Inject

/**
 * Application entry point. It also provides the WorkManager configuration through
 * getWorkManagerConfiguration(), so workers are built by the injected factory.
 */
class ParentAppController : HiltParentApplication(), Configuration.Provider {

    /**
     * Only its class name is used, as the key of a state entry registered in onCreate().
     */
    class InitTag

    companion object {
        /**
         * Assigned in onCreate(), so it is null until the application object has run that method.
         */
        @JvmField
        var instance2: ParentAppController? = null
    }

    @Inject
    lateinit var remoteConfigManager: RemoteConfigLoader

    @Inject
    lateinit var lLifecycleObserver: ParentLifecycleObserver

    @Inject
    lateinit var smartlookHelper: SessionContext

    @Inject
    lateinit var workFactory: AppWorkerFactory

    @Inject
    lateinit var notificationManager: NotificationManager2

    /**
     * This reads the lateinit workFactory, so Kotlin throws UninitializedPropertyAccessException
     * if it is called before injection fills that field.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workFactory).build()

    override fun onCreate() {
        super.onCreate()

        instance2 = this

        logger = DefaultLogger
        NotificationChannelHelper.createParentNotificationChannel(this)

        var androidId = prefs.getString("DeviceId")

        // An empty stored id causes ANDROID_ID to be read; the !! turns a null result into an
        // exception, which is caught and replaced by an empty string.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)!!
            } catch (e: Exception) {
                "Error getting androidId from device".logError(tag = "LIFECYCLE")
                androidId = ""
            }
            // The id is stored even when empty, so an empty id is looked up again on the next
            // start.
            prefs.putString("DeviceId", androidId)
        }

        analytics.get().clearUser(androidId)

        // A parent id becomes the analytics user id only when it is non-empty.
        prefs.getString("ParentId").takeIf { it.isNotEmpty() }
            ?.let { analytics.get().setUserId(it) }

        val parentEventType = EventType.ParentInstallEvent
        val updateEventType = EventType.UpdateEvent

        // 0 is passed as the fallback, and a 0 result is handled as a first install below.
        val currentCodeVersion = prefs.getInt(0, "lastTrackedVersionCode")
        // Without a stored name, the name is built from the code: code 80 yields "1.1.80", the
        // value logged with an update event.
        val currentTrackedVersion =
            prefs.getStringOr("lastTrackedVersionName", "1.1.$currentCodeVersion")

        // The block is skipped when the stored code is 81. Stored 0 runs the install check, and
        // any other value, such as 80, migrates the key and logs an update.
        if (81 != currentCodeVersion) {
            if (currentCodeVersion == 0) {
                // checkInstall runs in the application scope, so onCreate() goes on without
                // waiting for it.
                launchInApplicationScope {
                    checkInstall(eventType = parentEventType)
                }
            } else {
                try {
                    val masterKeyEncrptedHex = prefs.getStringOr("MasterKey", "")
                    // Migration runs only when the new-format key is absent and an old one exists,
                    // so a later pass writes nothing.
                    if (!prefs.preferences.contains("MasterKeyCrossPlatform") && masterKeyEncrptedHex.isNotEmpty()) {
                        "Upgrade, Master key with new encoding".logDebug(tag = "LIFECYCLE")
                        // The old value is URL-safe Base64; re-encoding the same bytes as standard
                        // Base64 turns '-' and '_' into '+' and '/'.
                        val decryptedKeyBytes =
                            Base64.decode(masterKeyEncrptedHex, Base64.URL_SAFE or Base64.NO_WRAP)
                        val crosPlatformString = Base64.encodeToString(
                            decryptedKeyBytes,
                            Base64.NO_WRAP
                        )
                        keyRepository.prefs.putString(
                            "MasterKeyCrossPlatform",
                            crosPlatformString
                        )
                    }
                } catch (e: Exception) {
                    // A malformed value makes Base64.decode throw; it is only printed, and the
                    // update event below is still logged.
                    e.printStackTrace()
                }

                analytics.get()
                    .logEvent(updateEventType, TrackedEvent.Success, currentTrackedVersion)
            }
            // Writing 81 and "1.12.1" after reporting means the install or update is reported
            // once, until the stored code differs again.
            prefs.putInt(81, "lastTrackedVersionCode")
            prefs.putString("lastTrackedVersionName", "1.12.1")

            "AppVersionName:1.12.1, AppVersionCode:81".logDebug(
                tag = "LIFECYCLE"
            )
        }

        // The fetch is asynchronous, and its completion goes to a RemoteConfigFetchListener built
        // around the same loader.
        remoteConfigManager.remoteConfig.fetchAndActivate()
            .addOnCompleteListener(RemoteConfigFetchListener(remoteConfigManager))

        // Registers a state entry keyed by the init tag class, creating it only once
        val stateHolder = holder.value
        val stateKey = InitTag::class.java.toString()
        val states = stateHolder.registry.states
        // An existing flow is left in place; only a missing key gets a new flow holding null, so
        // repeated runs do not replace it.
        if (states.containsKey(stateKey)) {
            states[stateKey]
        } else {
            states[stateKey] = MutableStateFlow<Any?>(null)
        }
        // The key is added on each run, whether or not the entry already existed.
        stateHolder.keys.add(InitTag::class.java.toString())
        "App initialized".logInfo(tag = "LIFECYCLE")

        // Adding the observer delivers its onCreate(), which arms the skip for the first following
        // onStart().
        ProcessLifecycleOwner.get().lifecycle.addObserver(lLifecycleObserver)
        AnalyticsUserProperties.trackUserProperties(
            context = this,
            prefs = prefs,
            analytics = analytics.get()
        )

        val helper = smartlookHelper
        val smartlook = Smartlook.instance
        val preferences = smartlook.preferences
        // The project key is stored XOR-masked and unmasked at runtime
        val maskedKey = "101B6E7537FBBEC5B4557E8812170FC8E5C758DF327E148C202BF34A30E419E0E22C26E7388E092E".hexToBytes()
        val keyMask = "262B084301CB8DF786611DBB232137FF87FE68ED061B77B51218C32F06D62CD4D21C44D109BE3019".hexToBytes()
        val projectKey = ByteArray(maskedKey.size)
        // Each byte is the XOR of the bytes at the same index in both arrays; keyMask is indexed
        // by maskedKey's indices, so it must be at least as long.
        for (index in maskedKey.indices) {
            projectKey[index] = (maskedKey[index].toInt() xor keyMask[index].toInt()).toByte()
        }
        preferences.projectKey = String(projectKey, Charsets.UTF_8)
        smartlook.start()
        Smartlook.instance.user.listeners.add(SmartlookUrlListener())
        // The identifier is the DeviceId read through the session context's prefs, set after
        // start().
        Smartlook.instance.user.identifier = helper.prefs.getString("DeviceId")
    }
}
