package testing

import android.os.Looper
import backend.BackendServer
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend.Companion.call
import testing.WithBackend.Companion.post

/**
 * A signed-in parent with one paired child, whose plan the service reports as paid (subscription and
 * user-status config in the backend stand-in); [home] starts the app from its launcher, which fetches both.
 */
class PaidFamily(private val server: BackendServer) {
    val app get() = RuntimeEnvironment.getApplication() as ParentAppController
    lateinit var childId: String

    /** Signs up, adds and pairs a child, makes the service report a paid plan with [features], and signs the app in. */
    fun signIn(features: String = "[1,2,3,5]"): PaidFamily {
        server.store.clearFamily() // each test's own family
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        childId = JsonParser.parseString(post("parent/child", """{"nickname":"Dana","birthday":"2015"}""")).asJsonObject
            .get("child_id").asString
        val code = JsonParser.parseString(call("GET", "parent/child/$childId/sso/pair-code")).asJsonObject.get("code").asString
        post("_device/pair", """{"code":"$code","p_key":"child-public-key"}""")
        post("_service/subscription", """{"order_id":"o-1","subscribed_plan":"yearly","features":$features,
            "type":1,"period":12,"expires_at":${System.currentTimeMillis() + 86_400_000L * 30},"status":1}""")
        post("_service/user-status-config", """{"status_config":[{"status_id":3,"features":$features}]}""")
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
        return this
    }

    /** Starts the app from its launcher and returns the home screen it opens. */
    fun home(): MainActivity {
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "${app.packageName}.FacebookInitProvider")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val next = nextScreen(launch, 500)!!
        check(next.component?.className == MainActivity::class.java.name) { "launcher opened $next" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }
}

/**
 * Opens a screen with [open] as a phone does, whose screen is up before the service answers: the
 * backend stand-in, which answers under its store's lock, waits until the screen's first turn of the
 * main looper has run (Robolectric holds that turn back until the test idles the looper).
 */
fun <T> BackendServer.openBeforeItAnswers(open: () -> T): T = synchronized(store) {
    open().also { shadowOf(Looper.getMainLooper()).idle() }
}
