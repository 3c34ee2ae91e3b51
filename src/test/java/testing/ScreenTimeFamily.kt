package testing

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.KeyRepository
import app.kids.ui.FeatureDetailBottomSheet
import backend.BackendServer
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import feature.ScreenTimeState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

/**
 * Runs the main looper until [what] gives a value (at most [tries] turns), each turn 10 ms of the
 * looper's clock, so that frames draw and lay out lists, and 10 ms of real time for work on other threads.
 */
fun <T> waitFor(tries: Int = 500, what: () -> T?): T? {
    repeat(tries) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        what()?.let { return it }
        Thread.sleep(10)
    }
    return null
}

/** Every fragment under this manager, nested ones included. */
fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/**
 * The screen-time tests' family in the backend stand-in: a signed-in parent whose subscription the
 * service reports as paid, with one paired child (Dana) whose device granted the usage permission
 * and reported two apps, Tube (50 min today) and Chat (20 min), and 14 days of usage.
 */
class ScreenTimeFamily(private val server: BackendServer) {
    val childId: String

    fun call(method: String, path: String, json: String? = null): String {
        val body = json?.toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer id-token")
            .method(method, body).build()).execute().use { return it.body!!.string() }
    }

    init {
        server.store.clearFamily()
        call("POST", "parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        childId = JSONObject(call("POST", "parent/child", """{"nickname":"Dana","birthday":"2015"}""")).getString("child_id")
        val code = JSONObject(call("GET", "parent/child/$childId/sso/pair-code")).getString("code")
        call("POST", "_device/pair", """{"code":"$code","p_key":"child-public-key"}""")
        call("POST", "_device/child/$childId/permissions", """[{"type":5,"state":true}]""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
        val keys = KeyRepository(app.prefs)
        // Weekday (Sunday 0), date in ms and minutes used, for each of the last 14 days.
        val perDay = (13 downTo 0).joinToString(",") { back ->
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -back) }
            """{"day":${day.get(Calendar.DAY_OF_WEEK) - 1},"date":${day.timeInMillis},"total_time_used":${if (back == 0) 70 else 30}}"""
        }
        call("POST", "_device/child/$childId/apps", """{"apps":[
            {"id":"com.example.tube","icon":"","data":"${keys.encrypt("""{"name":"Tube"}""")}","statistics":{"total_time_used_today":50}},
            {"id":"com.example.chat","icon":"","data":"${keys.encrypt("""{"name":"Chat"}""")}","statistics":{"total_time_used_today":20}}],
            "general_statistics":{"total_time_used_today":70,"total_time_limit":120,"per_day":[$perDay]}}""")
        call("POST", "_service/subscription", """{"order_id":"o-1","subscribed_plan":"yearly","features":[1,2,3,4],
            "type":1,"period":12,"expires_at":${System.currentTimeMillis() + 86_400_000},"status":1}""")
    }

    /** The child as the backend holds it. */
    val child get() = server.store.children.getValue(childId)

    /** Opens the home screen and taps its screen-time card once it shows today's usage; returns the sheet that opens. */
    fun openScreenTime(): Pair<MainActivity, FeatureDetailBottomSheet> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val card = waitFor {
            main.supportFragmentManager.allFragments().filterIsInstance<FeatureScreenTimeFragment>()
                .firstOrNull { !it.isPreview && it.state == ScreenTimeState.DATA_LOADED }
        }!!
        tap(card.binding.root)
        return main to waitFor { main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull() }!!
    }
}
