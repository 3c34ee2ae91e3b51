/*
 * Bridges the app's EventSink calls to the Iterable SDK, which is initialized at construction only
 * for non-debuggable builds. The class also acts as the SDK's in-app handler, so new in-app
 * messages come back through onNewInApp. Every later method checks debuggable first and falls back
 * to logging. This lets a debug build run without any Iterable setup. Construction must finish
 * before any other call, because the calls reach IterableApi.getInstance().
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import app.core.SetupAnalyticsAndRun
import app.logging.Logger
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.iterable.iterableapi.IterableHelper
import com.iterable.iterableapi.IterableInAppHandler
import com.iterable.iterableapi.IterableInAppMessage
import com.iterable.iterableapi.IterableUrlHandler
import org.json.JSONObject

class IterableTracker(
    context: Context,
    apiKey: String,
    uriHandler: IterableUrlHandler,
) : EventSink, IterableInAppHandler {

    internal val initialized = true
    /**
     * When true, init skips all SDK setup, so every later call must check this flag before
     * touching IterableApi.
     */
    internal val debuggable = context.applicationInfo.flags and FLAG_DEBUGGABLE != 0

    init {
        if (debuggable) {
            Logger.log("Init disabled IterableManager", "ITERABLE")
        } else {
            Logger.log("Init enabled IterableManager", "ITERABLE")
            // Links in the schemes listed here are handled, and link clicks go to uriHandler.
            val config = IterableConfig.Builder()
                .setAllowedProtocols(arrayOf("http", "https", "tel", "custom"))
                .setInAppHandler(this)
                .setUrlHandler(uriHandler)
                .build()

            // Sets up the shared SDK instance with context, key and configuration
            IterableApi.initialize(context, apiKey, config)
        }
    }

    override fun setUserId(userId: String?) {
        if (debuggable || !initialized)
            return

        // Setting the same userId again resets nothing.
        IterableApi.getInstance().setUserId(userId)
        Logger.log("Init session with userId:$userId", "ITERABLE")
    }

    /**
     * The callback runs once on each path: at once in debug builds, otherwise when updateEmail
     * succeeds or fails. This lets the caller continue even when the update fails.
     */
    override fun registerCallback(email: String?, callback: SetupAnalyticsAndRun) {
        if (debuggable || !initialized) {
            callback.invoke()
        } else {
            val onFailure = IterableHelper.FailureHandler { reason, data ->
                Logger.log("EmailUpdating failure, str= $reason $data", "ITERABLE")
                callback.invoke()
            }
            IterableApi.getInstance().updateEmail(email, { callback.invoke() }, onFailure)
        }
        // This logs as soon as the request is issued, before the success or failure handler has
        // run.
        Logger.log("Update iterable user email", "ITERABLE")
    }

    /**
     * In-app messages are only logged here, never shown or dropped by this method.
     */
    override fun onNewInApp(message: IterableInAppMessage?) {
        Logger.log("onNewInApp", "ITERABLE")
    }

    override fun logEvent(eventName: String, eventType: String, properties: JSONObject?) {
        // The event name joins both parts with an underscore, so "login" and "click" become
        // "login_click". An empty eventType leaves just "login".
        val name = if (eventType.isNotEmpty()) "${eventName}_$eventType" else eventName
        if (!debuggable && initialized) {
            IterableApi.getInstance().track(name, properties)
            Logger.log("Iterable send event to iterable:$name", "ITERABLE")
        } else {
            Logger.log("Iterable send debug event to iterable:$name, data:$properties", "ITERABLE")
        }
    }

    /**
     * In non-debuggable builds the fields update the Iterable user profile. Debug builds only log
     * them.
     */
    override fun sendEvents(dataFields: JSONObject) {
        if (!debuggable && initialized) {
            IterableApi.getInstance().updateUser(dataFields, false)
            Logger.log("Update iterable user profile", "ITERABLE")
        } else
            Logger.log("Update user data:$dataFields", "ITERABLE")
    }
}
