package testing

import android.content.Intent
import androidx.fragment.app.Fragment
import app.kids.ui.FeatureDetailBottomSheet
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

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
    return main to waitFor(600) {
        main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance(page)?.firstOrNull { it.view != null }
    }
}
