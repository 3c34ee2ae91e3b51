package testing

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.KeyRepository
import app.kids.ui.FeatureDetailBottomSheet
import backend.BackendServer
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import feature.ScreenTimeState
import org.robolectric.Robolectric
import testing.WithBackend.Companion.call
import java.util.Calendar

/** Every fragment under this manager, nested ones included. */
fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

/**
 * The screen-time tests' family in the backend stand-in: a signed-in parent whose subscription the
 * service reports as paid, with one paired child (Dana) whose device granted the usage permission
 * and reported two apps, Tube (50 min today) and Chat (20 min), and usage for the last [days] days.
 */
class ScreenTimeFamily(private val server: BackendServer, days: Int = 14) {
    private val family = PaidFamily(server).signIn("[1,2,3,4]")
    val childId = family.childId

    init {
        call("POST", "_device/child/$childId/permissions", """[{"type":5,"state":true}]""")
        val keys = KeyRepository(family.app.prefs)
        // Weekday (Sunday 0), date in ms and minutes used, for each of the last [days] days.
        val perDay = (days - 1 downTo 0).joinToString(",") { back ->
            val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -back) }
            """{"day":${day.get(Calendar.DAY_OF_WEEK) - 1},"date":${day.timeInMillis},"total_time_used":${if (back == 0) 70 else 30}}"""
        }
        call("POST", "_device/child/$childId/apps", """{"apps":[
            {"id":"com.example.tube","icon":"","data":"${keys.encrypt("""{"name":"Tube"}""")}","statistics":{"total_time_used_today":50}},
            {"id":"com.example.chat","icon":"","data":"${keys.encrypt("""{"name":"Chat"}""")}","statistics":{"total_time_used_today":20}}],
            "general_statistics":{"total_time_used_today":70,"total_time_limit":120,"per_day":[$perDay]}}""")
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
