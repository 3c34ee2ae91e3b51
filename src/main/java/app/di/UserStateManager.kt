/*
 * Keeps the account's subscription and its access status as state flows, restoring both from
 * shared preferences at construction and recomputing the status from subscription validity and the
 * device-added time. The constructor parses the saved subscription JSON and the per-status feature
 * table, migrates a legacy status name to its numeric id, picks a starting status and then calls
 * updateUserStatus. After that, setSubscriptionState and outside callers drive updateUserStatus.
 * On a status change it records the time, pushes the state to the server, logs analytics and, for
 * the device-added status, sets an alarm for the trial's end.
 */
package app.di

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common.ViewState
import app.core.SharedPreferencesStore
import app.extensions.isNotNullOrEmpty
import app.extensions.launchInApplicationScope
import app.logging.Logger2
import app.parent.repos.GeneralConfigRepository
import app.parent.repos.UserRepository
import app.remoteconfig.JsonRemoteConfig
import com.google.gson.Gson
import com.evnevo.familykeeper.parent.data.requests.UserStateRequestData
import com.evnevo.familykeeper.parent.data.responses.StatusConfig
import com.evnevo.familykeeper.parent.data.responses.SubscriptionState
import com.evnevo.familykeeper.parent.data.responses.SubscriptionVendor
import com.evnevo.familykeeper.parent.data.responses.UserStatusConfig
import com.evnevo.familykeeper.parent.domain.workers.UserStateUpdateReceiver
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

@Singleton
class UserStateManager @Inject constructor(
    val context: Context,
    val prefs: SharedPreferencesStore,
    val gson: Gson,
    private val userRepositoryProvider: Provider<UserRepository>,
    val analytics: AnalyticsHub,
    private val remoteConfig: GeneralConfigRepository
) {

    /**
     * Backing holder for subscriptionStateFlow; only the constructor and setSubscriptionState
     * assign it, and isSubscriptionActive reads it through the read-only view.
     */
    private val subscriptionStateStore:MutableStateFlow<SubscriptionState?>
    val subscriptionStateFlow: StateFlow<SubscriptionState?>
    /**
     * Table mapping each status id to its enabled feature codes, read by isFeatureAvailable
     * through userStatusConfigFlow.
     */
    val userStatusConfigStore: MutableStateFlow<UserStatusConfig>
    private val userStatusConfigFlow:StateFlow<UserStatusConfig>
    /**
     * Current access status; within this class only updateUserStatus changes it after
     * construction, and its value is the old side of that method's change comparison.
     */
    val userStatusStore : MutableStateFlow<UserStatus>
    val userStatusFlow: StateFlow<UserStatus>

    /**
     * The id is what is persisted under "UserSubscriptionStatusId" and sent to the server, while
     * the name is the legacy stored form and the log label; a stored id of 0 means none has been
     * saved yet.
     */
    abstract class UserStatus(val name:String,val id:Int) {
      object FreeTrialStatus: UserStatus("free_trial_internal",4)
      object InstalledStatus: UserStatus("installed",1)
      object DeviceAddedStatus: UserStatus("device_added",2)
      object LockedStatus: UserStatus("locked",5)
      object SubscribedStatus: UserStatus("subscribed",3)
    }

    init {

        var subscription : SubscriptionState? = null
        val subStr = prefs.getString("UserSubscription")
        // Shared empty list, used when the saved subscription lists no features and for the
        // featureless statuses in the fallback table.
        val defaultFeatures = mutableListOf<Int>()
        if (!TextUtils.isEmpty(subStr)) {
            val userConfig = JsonRemoteConfig(subStr)
            val subOrderId = userConfig.getString("order_id")
            val subscribedPlan = userConfig.getString("subscribed_plan")?:""
            val subscriptionVendor = SubscriptionVendor(
                userConfig.getString("vendor/label"),
                userConfig.getString("vendor/cancelUrl")
            )
            // Feature codes are read one index at a time by path, and null entries are skipped, so
            // the list can be shorter than the array.
            val featuresSize = userConfig.getArrayLength("features")
            var features = listOf<Int>()
            if (featuresSize > 0) {
                for(item in 0..<featuresSize) {
                    val code = userConfig.getInteger("features/${item}")
                    if (code != null) {
                        features = features.plus(code.toInt())
                    }
                }
            } else {
                features = defaultFeatures
            }

            // A missing type or period becomes -1, while a missing expires_at, status or currency
            // is passed on as null.
            val type = userConfig.getLong("type")?:-1L
            val period = userConfig.getLong("period")?:-1L
            val expiresAt = userConfig.getLong("expires_at")
            val status =  userConfig.getInteger("status")
            val currency = userConfig.getString("currency")
            subscription = SubscriptionState(subOrderId,subscribedPlan,subscriptionVendor, features, type, period, expiresAt, status,currency)
        }
        // Null when nothing was saved, which isSubscriptionActive reports as inactive.
        subscriptionStateStore = MutableStateFlow<SubscriptionState?>(subscription)
        subscriptionStateFlow = subscriptionStateStore


            var userStateConfig: UserStatusConfig?= null
            // The per-status feature table comes from the remote-config preferences; each
            // status_config entry gives a status_id and a features array, and null feature entries
            // are dropped.
            val strUserConfig = remoteConfig.prefs.getString("pref_ana_user_state_config")
            if (!TextUtils.isEmpty(strUserConfig)) {
                val userConfig = JsonRemoteConfig(strUserConfig)
                val statusConfigSize = userConfig.getArrayLength("status_config")
                var listStatusConfig = ArrayList<StatusConfig>()
                var item = 0
                if (statusConfigSize >= 0) {
                    while (item < statusConfigSize) {
                        val statusParamName = "status_config/$item/"
                        val status = userConfig.getInteger("${statusParamName}status_id")
                        var arrayList = arrayListOf<Int>()
                        val featuresSize = userConfig.getArrayLength("${statusParamName}features")
                        if (featuresSize >= 0) {
                            var itemFeature : Int = 0
                            while(itemFeature < featuresSize) {
                                val featureItem = "${statusParamName}features/$itemFeature"
                                userConfig.getInteger(featureItem)?.run {
                                    arrayList.add(this.toInt())
                                }
                                itemFeature++
                            }
                        }
                        listStatusConfig.add(StatusConfig(status,arrayList))
                        item++
                    }
                }
                userStateConfig = UserStatusConfig(listStatusConfig)
            }

        // Without a saved table, only the subscribed and free-trial statuses enable features,
        // codes 1 through 4; installed, device-added and locked get the empty list.
        if (userStateConfig == null){
            val statusConfig = listOf(StatusConfig(UserStatus.InstalledStatus.id, defaultFeatures),
                StatusConfig(UserStatus.DeviceAddedStatus.id, defaultFeatures),
                StatusConfig(UserStatus.SubscribedStatus.id, mutableListOf(1,2,3,4)),
                StatusConfig(UserStatus.FreeTrialStatus.id, mutableListOf(1,2,3,4,)),
                StatusConfig(UserStatus.LockedStatus.id, defaultFeatures))
            userStateConfig = UserStatusConfig(statusConfig)
        }

        userStatusConfigStore = MutableStateFlow<UserStatusConfig>(userStateConfig)
        userStatusConfigFlow = userStatusConfigStore


        // Migrate a status stored by name to the numeric status id
        val oldStatus = prefs.getString("UserSubscriptionStatus")

        var status : UserStatus?= null
        // Any unrecognised legacy name is migrated as locked; status is then reset so that the
        // choice below comes only from the numeric id.
        if (!TextUtils.isEmpty(oldStatus)) {
            when(oldStatus){
                UserStatus.FreeTrialStatus.name-> {
                    status = UserStatus.FreeTrialStatus
                }
                UserStatus.InstalledStatus.name-> {
                    status = UserStatus.InstalledStatus
                }
                UserStatus.DeviceAddedStatus.name-> {
                    status = UserStatus.DeviceAddedStatus
                }
                UserStatus.LockedStatus.name-> {
                    status = UserStatus.LockedStatus
                }
                UserStatus.SubscribedStatus.name-> {
                    status = UserStatus.SubscribedStatus
                }
                else -> {
                    status = UserStatus.LockedStatus
                }
            }
            prefs.putInt(status.id,"UserSubscriptionStatusId")
            prefs.remove("UserSubscriptionStatus")
            status = null
        }

        // 0 is the default returned when no id is stored.
        val newStatusId = prefs.getInt(0,"UserSubscriptionStatusId")
        // A stored subscribed id is kept, and a missing device-added time is backdated so that,
        // once the subscription lapses, computeUserStatus goes straight to locked instead of
        // starting the delay and trial again.
        if (newStatusId > 0 && newStatusId == UserStatus.SubscribedStatus.id) {
            status = UserStatus.SubscribedStatus
            if (!prefs.hasKey("UserStatusDeviceAddedTime"))
                setDeviceAddedTime()
        } else {
            // With no stored id, a user who already has children recorded starts locked with a
            // backdated device-added time, and anyone else starts installed; both record the
            // change time and push the state to the server.
            if (newStatusId == 0 && !prefs.getStringSet("AccountCreatedChildren").isEmpty()) {
                prefs.putInt(UserStatus.LockedStatus.id, "UserSubscriptionStatusId")
                prefs.putLong(System.currentTimeMillis(),"lastStatusChangeTime")
                setDeviceAddedTime()
                status = UserStatus.LockedStatus
                updateServerUserState()
            }
            else if (newStatusId == 0) {
                prefs.putInt(UserStatus.InstalledStatus.id, "UserSubscriptionStatusId")
                status = UserStatus.InstalledStatus
                prefs.putLong(System.currentTimeMillis(),"lastStatusChangeTime")
                updateServerUserState()
            }
            else if (  newStatusId == UserStatus.FreeTrialStatus.id){
                status = UserStatus.FreeTrialStatus
            }
            else if(newStatusId == UserStatus.InstalledStatus.id) {
                status = UserStatus.InstalledStatus
            }
            else if(newStatusId == UserStatus.DeviceAddedStatus.id) {
                status = UserStatus.DeviceAddedStatus
            }
            else if(newStatusId == UserStatus.SubscribedStatus.id) {
                status = UserStatus.SubscribedStatus
            }
            else {
                status = UserStatus.LockedStatus
            }
        }
        // The chosen status only seeds the flow; updateUserStatus replaces it at once with the
        // computed status and treats the seed as the old value for logging, analytics and
        // scheduling.
        userStatusStore = MutableStateFlow<UserStatus>(status)
        userStatusFlow = userStatusStore
        updateUserStatus()

    }

    /**
     * Order of checks: an active subscription wins; with no device-added time the status is
     * installed or locked; otherwise windows are measured from that time. Example: added at T with
     * the default 24 h delay and 3 day trial gives device-added until T+24 h, free trial until
     * T+96 h, and locked after that.
     */
    fun computeUserStatus(): UserStatus {
        val nowTime = System.currentTimeMillis()
        val periodFree = getFreeTrialPeriodMillis()
        val delayPeriod = getFreeTrialDelayMillis()
        if (isSubscriptionActive()) {
            return UserStatus.SubscribedStatus
        }
        if (!prefs.hasKey("UserStatusDeviceAddedTime")) {
            // Without a device-added time, a user who installed longer ago than the free-trial
            // period (3 days by default, the same key as getFreeTrialPeriodMillis) and already has
            // children recorded is locked; everyone else counts as installed.
            val appInstalledTime =
                context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

            val smallTimeKeeping = remoteConfig.getGeneralConfigData()
                .getLong("funnelConfig/freeTrialTimePeriod") ?: TimeUnit.DAYS.toMillis(
                3
            )

            if (appInstalledTime < System.currentTimeMillis() - smallTimeKeeping
                && !(prefs.getStringSet("AccountCreatedChildren")).isEmpty()
            ) {
                return UserStatus.LockedStatus
            }
            return UserStatus.InstalledStatus
        } else if (prefs.preferences.getLong("UserStatusDeviceAddedTime", 0) + delayPeriod > nowTime) {
            return UserStatus.DeviceAddedStatus
        } else if (prefs.preferences.getLong("UserStatusDeviceAddedTime", 0) + delayPeriod + periodFree > nowTime) {
            return UserStatus.FreeTrialStatus
        }
        return UserStatus.LockedStatus
    }

    /**
     * Both durations come from the general remote config in milliseconds, falling back to 24 hours
     * and 3 days when the key is absent.
     */
    fun getFreeTrialDelayMillis(): Long {
        return remoteConfig.getGeneralConfigData()
            .getLong("funnelConfig/freeTrialDelayPeriod") ?: TimeUnit.HOURS.toMillis(
            24
        )
    }

    fun getFreeTrialPeriodMillis(): Long {
        return remoteConfig.getGeneralConfigData()
            .getLong("funnelConfig/freeTrialTimePeriod") ?: TimeUnit.DAYS.toMillis(3)
    }

    // Backdates the device-added time so that the delay and the trial period are already over
    private fun setDeviceAddedTime() {
        val periodFree = remoteConfig.getGeneralConfigData()
            .getLong("funnelConfig/freeTrialTimePeriod") ?: TimeUnit.DAYS.toMillis(3)
        val delayPeriod = remoteConfig.getGeneralConfigData()
            .getLong("funnelConfig/freeTrialDelayPeriod")
            ?: TimeUnit.HOURS.toMillis(24)
        val now = System.currentTimeMillis()
        // Example: with the defaults the stored time is now minus 96 hours, so computeUserStatus
        // returns locked unless a subscription is active.
        prefs.putLong(now - (periodFree + delayPeriod), "UserStatusDeviceAddedTime")
    }

    /**
     * Does nothing when no access token is saved. computeUserStatus reads only preferences, config
     * and the subscription flow, so this can run from the constructor before the status flow
     * exists. The status is recomputed inside the coroutine, so the server gets the state at
     * launch time, not the flow value. Missing device-added and last-change times are sent as 0,
     * and the repository call runs on the IO dispatcher.
     */
    fun updateServerUserState() {
        if (prefs.getString("AccessToken").isNotNullOrEmpty()) {
            Logger2.log("Update user state on server side", "ACCOUNT")
            launchInApplicationScope {
                val newState = computeUserStatus()
                var lastTime = prefs.preferences.getLong("lastStatusChangeTime", 0)
                withContext(Dispatchers.IO) {
                    userRepositoryProvider.get().updateServerUserState(
                        UserStateRequestData(
                            newState.id,
                            prefs.preferences.getLong("UserStatusDeviceAddedTime", 0),
                            lastTime
                        )
                    )

                }
            }
        }
    }

    /**
     * The flow is written first because isSubscriptionActive reads it. The JSON is persisted only
     * for a valid subscription and removed otherwise, so the constructor restores nothing for a
     * null, expired, status 10 or status 13 state. The status is then recomputed.
     */
    fun setSubscriptionState(subscriptionState: SubscriptionState?) {

        subscriptionStateStore.value = subscriptionState
        if (subscriptionState != null && isSubscriptionActive()) {
            val json = gson.toJson(subscriptionState)
            prefs.putString("UserSubscription", json)
        } else {
                prefs.remove("UserSubscription")
        }
        updateUserStatus()
    }

    companion object {
        /**
         * A subscription is invalid when it is null, when its expiration date is missing or not
         * after now, or when its status is 10 or 13; every other case is valid.
         */
        fun isSubscriptionValid(subscriptionState: SubscriptionState?) : Boolean {
            if ((subscriptionState == null)
                || ((subscriptionState?.expirationDate ?: 0) <= System.currentTimeMillis())
                || (subscriptionState?.status == 13)
                || (subscriptionState?.status == 10)){
                return false
            }
            return true
        }
    }


    fun updateUserStatus() {

        // Only a change in the computed status triggers the time stamp, server push, analytics and
        // alarm; the id is written to preferences in either case, which keeps the stored id in
        // step with the flow.
        val oldValue = userStatusStore.value
        val newStatus = computeUserStatus()
        if (oldValue != newStatus){
            Logger2.log("Change user state from:" + oldValue.name + " to:" + newStatus.name, "ACCOUNT")

            userStatusStore.value = newStatus
            prefs.putLong(System.currentTimeMillis(),"lastStatusChangeTime")

            updateServerUserState()


            // Entering free trial starts the trial event. Entering locked ends a running trial as
            // trial_end and starts the locked event. Entering subscribed from free trial or locked
            // ends that period as subscription_success and sends the same three fields to
            // Smartlook.
            if(newStatus == UserStatus.FreeTrialStatus) {
                analytics.logEvent(EventType.InternalFreeTrialEvent, TrackedEvent.Start)
            }
            if(newStatus == UserStatus.LockedStatus) {
                if(oldValue == UserStatus.FreeTrialStatus) {
                    analytics.logEvent(
                        EventType.InternalFreeTrialEvent, TrackedEvent.End, "trial_end")
                }
                analytics.logEvent(EventType.LockedStatusEvent, TrackedEvent.Start)
            }

            if(newStatus == UserStatus.SubscribedStatus) {
                if(oldValue == UserStatus.FreeTrialStatus) {
                    analytics.logEvent(
                        EventType.InternalFreeTrialEvent, TrackedEvent.End, "subscription_success")
                    Smartlook.instance.trackEvent("subscription_success",Properties().apply {
                        putString("eventname",EventType.InternalFreeTrialEvent.name)
                        putString("type",TrackedEvent.End.name)
                        putString("eventdata","subscription_success")
                    })
                }
                if(oldValue == UserStatus.LockedStatus) {
                    analytics.logEvent(
                        EventType.LockedStatusEvent, TrackedEvent.End, "subscription_success")
                    Smartlook.instance.trackEvent("subscription_success",Properties().apply {
                        putString("eventname",EventType.LockedStatusEvent.name)
                        putString("type",TrackedEvent.End.name)
                        putString("eventdata","subscription_success")
                    })
                }
            }

            // Schedule a state update for when the free trial ends
            if (userStatusStore.value == UserStatus.DeviceAddedStatus) {
                val periodFree = getFreeTrialPeriodMillis()
                val delayPeriod = getFreeTrialDelayMillis()

                // Example: added at T with the defaults gives an alarm at T+96 h, the first moment
                // computeUserStatus returns locked.
                val time =   prefs.preferences.getLong("UserStatusDeviceAddedTime", 0) + delayPeriod + periodFree

                val intent = Intent(context, UserStateUpdateReceiver::class.java)
                intent.setAction("INTENT_UPDATE_USER_STATE_RECEIVER")
                // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time,
                // so a later schedule replaces the earlier alarm rather than adding a second one.
                val pIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // AlarmManager.set is inexact, so the receiver may run somewhat after the computed
                // time.
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pIntent)

            }
        } else {
            Logger2.log("User state updated state:" + newStatus.name, "ACCOUNT")
        }
        prefs.putInt(newStatus.id,"UserSubscriptionStatusId")
    }

    fun isSubscriptionActive() : Boolean {
        return isSubscriptionValid(subscriptionStateFlow.value)
    }

    /**
     * True only when a subscription exists and its raw status code is 3; expiry is not checked.
     */
    fun hasStatusThree() : Boolean {
        return (subscriptionStateFlow.value?.status == 3)
    }

    /**
     * A feature counts as subscribed when the stored subscription lists it and its expiration date
     * is after now; unlike isSubscriptionValid, the status code is not consulted, and a missing
     * expiry counts as expired.
     */
    fun hasSubscribedFeature(item: Int): Boolean {
        if (subscriptionStateFlow.value == null || subscriptionStateFlow.value?.features == null) {
            return false
        }

        if (subscriptionStateFlow.value?.features?.contains(item) == false) {
            return false
        }

        val expiresAtTime = subscriptionStateFlow.value?.expirationDate?: 0L
        if (expiresAtTime  <= System.currentTimeMillis()) {
            return false
        }

        return true;
    }

    /**
     * Finds the first table entry whose status id equals the current status id and checks it for
     * the view state's code; a missing table, entry or feature list gives false.
     */
    fun isFeatureAvailable(feature: ViewState): Boolean {
        val status =  userStatusFlow.value
        val statusConfig = userStatusConfigFlow.value.statusConfig
        val currentConfig = statusConfig?.firstOrNull { it.statusId == status.id }
        Logger2.log("${currentConfig?.features.toString()} ...... ${feature.code}","WEB_PROTECTION")
        return currentConfig?.features?.contains(feature.code)?:false
    }

}
