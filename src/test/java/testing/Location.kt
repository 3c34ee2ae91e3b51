package testing

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import app.kids.ui.FeatureDetailBottomSheet
import backend.BackendServer
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Calls the backend stand-in as the parent app (with its token), a child device or the operator would; returns the body. */
fun call(server: BackendServer, method: String, path: String, json: String? = null): String {
    val body = json?.toRequestBody("application/json".toMediaType())
    val request = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer id-token").method(method, body).build()
    return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
}

/**
 * A signed-in parent with one child whose device has paired, and the service's status config
 * unlocking all features for subscribers, and a paid subscription. Returns the child's id.
 */
fun pairedChild(server: BackendServer): String {
    call(server, "POST", "parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
    val childId = JsonParser.parseString(call(server, "POST", "parent/child", """{"nickname":"Dana","birthday":"2015"}"""))
        .asJsonObject.get("child_id").asString
    val code = JsonParser.parseString(call(server, "GET", "parent/child/$childId/sso/pair-code")).asJsonObject.get("code").asString
    call(server, "POST", "_device/pair", """{"code":"$code","p_key":"child-public-key"}""")
    // The operator's status config: subscribers and trial users have all four features.
    call(server, "POST", "_service/user-status-config",
        """{"status_config":[{"status_id":3,"features":[1,2,3,4]},{"status_id":4,"features":[1,2,3,4]}]}""")
    val expires = System.currentTimeMillis() + 30L * 86_400_000
    call(server, "POST", "_service/subscription",
        """{"order_id":"order-1","subscribed_plan":"yearly","features":[1,2,3,4],"type":1,"period":12,"expires_at":$expires,"status":1}""")
    val app = RuntimeEnvironment.getApplication() as ParentAppController
    app.prefs.putBoolean("IsIntroShown", true)
    app.prefs.putString("AccessToken", "id-token")
    app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
    return childId
}

/**
 * Starts the program from its launcher with a location link to [tab] ("places" or "history") of
 * the child, and returns the home screen it opens and that tab's page of type [page] in the
 * location sheet, or null when none shows.
 */
fun <T : Fragment> openLocationTab(childId: String, tab: String, page: Class<T>): Pair<MainActivity, T?> {
    val link = "https://parent.example/parent/location?child_id=$childId&sub_feature=$tab"
    val launcher = Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java).putExtra("IterableDeepLink", link)
    val launch = Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup().get()
    val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch, 500)).setup().get()
    for (i in 0 until 600) {
        shadowOf(Looper.getMainLooper()).idle()
        main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance(page)?.firstOrNull { it.view != null }
            ?.let { return main to it }
        Thread.sleep(10)
    }
    return main to null
}
