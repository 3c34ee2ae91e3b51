package app.analytics

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import app.core.SetupAnalyticsAndRun
import app.logging.Logger
import app.monitor.a0_2
import app.monitor.a1_2
import app.monitor.c0_2
import app.monitor.f0_2
import app.monitor.o0_2
import org.json.JSONException
import org.json.JSONObject

/**
 * Forwards events and user identity to the Iterable SDK. In a debuggable build no SDK setup
 * happens and every method below only logs, though registerCallback still runs its callback.
 */
class IterableTracker(
    context: Context,
    apiKey: String,
    uriHandler: a1_2,
) : EventSink, a0_2 {

    private val initialized = true
    /**
     * When true, init skips all SDK setup, so every later call must check this flag before
     * touching lc.e_2.p.
     */
    private val debuggable = context.applicationInfo.flags and FLAG_DEBUGGABLE != 0

    init {
        if (debuggable) {
            Logger.log("Init disabled IterableManager", "ITERABLE")
        } else {
            Logger.log("Init enabled IterableManager", "ITERABLE")
            val configBuilder = lc.m_2.a_2()
            configBuilder.c = arrayOf("http", "https", "tel", "custom")
            configBuilder.b = this
            configBuilder.a = uriHandler
            val config = lc.m_2(configBuilder)

            // Sets up the shared SDK instance with context, key and configuration
            val api = lc.e_2.p
            api.a = context.applicationContext
            api.c = apiKey
            api.b = config
            // Falls back to a default-built config if none was set, so later reads of api.b.b see
            // a value.
            if (api.b == null)
                api.b = lc.m_2(lc.m_2.a_2())

            // Restores the stored user identity
            val emailStorage = api.d()
            // Email, userId and token are read back from stored preferences, where they are null
            // if never saved, so an earlier session survives a restart.
            api.d = emailStorage.a.getString(emailStorage.c, null)
            val userIdStorage = api.d()
            api.e = userIdStorage.a.getString(userIdStorage.d, null)
            val tokenStorage = api.d()
            api.f = tokenStorage.a.getString(tokenStorage.e, null)

            // Registers the activity lifecycle monitor only once per process
            val activityMonitor = lc.c_2.i
            // The static flag keeps a second tracker from registering the same lifecycle callbacks
            // twice. The call at the end of this block still runs every time.
            if (!lc.c_2.h) {
                lc.c_2.h = true
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(activityMonitor.g)
            }
            activityMonitor.a(api.o)

            // Created only when absent, so an existing one is kept.
            if (api.k == null)
                api.k = c0_2(api, api.b.b)

            // Offline mode defaults to false when the preference was never written.
            val offlineMode = context.getSharedPreferences("itbl_saved_configuration", Context.MODE_PRIVATE)
                .getBoolean("itbl_offline_mode", false)
            api.j.f(offlineMode)
            o0_2.b(context)
        }
    }

    override fun setUserId(userId: String?) {
        if (debuggable || !initialized)
            return

        val api = lc.e_2.p
        val currentUserId = api.e
        // Setting the same userId again resets nothing. With no stored userId, even a null
        // argument goes through the reset.
        if (currentUserId == null || currentUserId != userId) {
            api.g()
            // The email is cleared so the new userId alone identifies the user.
            api.d = null
            api.e = userId
            api.j()
            if (!api.f())
                api.i(false)
            else
                api.b().a()
        }
        Logger.log("Init session with userId:$userId", "ITERABLE")
    }

    /**
     * The callback runs directly when disabled, through onFailure when no user is set, and
     * otherwise from the update handler.
     */
    override fun registerCallback(email: String?, callback: SetupAnalyticsAndRun) {
        if (debuggable || !initialized) {
            callback.invoke()
        } else {
            val api = lc.e_2.p
            val onFailure: (JSONObject?, String) -> Unit = { data, reason ->
                Logger.log("EmailUpdating failure, str= $reason $data", "ITERABLE")
                callback.invoke()
            }
            if (!api.a()) {
                v7.a_2.p(
                    "IterableApi",
                    "The Iterable SDK must be initialized with email or userId before calling updateEmail"
                )
                onFailure(null, "The Iterable SDK must be initialized with email or userId before calling updateEmail")
            } else {
                val updateHandler = lc.g_2(api, email) { callback.invoke() }
                val apiClient = api.j
                val authProvider = apiClient.a as lc.e_2.b_2
                val requestJson = JSONObject()
                try {
                    // The current email identifies the user when present, otherwise the userId.
                    if (authProvider.`this$0`.d != null)
                        requestJson.put("currentEmail", authProvider.`this$0`.d)
                    else
                        requestJson.put("currentUserId", authProvider.`this$0`.e)
                    requestJson.put("newEmail", email)
                    apiClient.d("users/updateEmail", requestJson, authProvider.`this$0`.f, updateHandler, onFailure)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        Logger.log("Update iterable user email", "ITERABLE")
    }

    override fun c(message: f0_2?) {
        Logger.log("onNewInApp", "ITERABLE")
    }

    override fun logEvent(eventName: String, eventType: String, properties: JSONObject?) {
        // For example, "login" with type "success" becomes "login_success", and an empty type
        // keeps the bare name.
        val name = if (eventType.isNotEmpty()) "${eventName}_$eventType" else eventName
        if (!debuggable && initialized) {
            lc.e_2.p.k(name, properties)
            Logger.log("Iterable send event to iterable:$name", "ITERABLE")
        } else {
            Logger.log("Iterable send debug event to iterable:$name, data:$properties", "ITERABLE")
        }
    }

    override fun sendEvents(dataFields: JSONObject) {
        if (!debuggable && initialized) {
            val api = lc.e_2.p
            if (api.a()) {
                val apiClient = api.j
                val requestJson = JSONObject()
                try {
                    apiClient.a(requestJson)
                    val authProvider = apiClient.a as lc.e_2.b_2
                    // preferUserId is sent only when the user is known by userId alone, with no
                    // email.
                    if (authProvider.`this$0`.d == null && authProvider.`this$0`.e != null)
                        requestJson.put("preferUserId", true)
                    requestJson.put("dataFields", dataFields)
                    requestJson.put("mergeNestedObjects", false)
                    apiClient.e(requestJson, "users/update")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            Logger.log("Update iterable user profile", "ITERABLE")
        } else
            Logger.log("Update user data:$dataFields", "ITERABLE")
    }
}
