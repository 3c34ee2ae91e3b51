/*
 * Handles drawer menu selections on the main screen and the result of a screen launched from it.
 * Every handled item closes the drawer. Account, subscriptions and support also open their own
 * screen and log a click event. The result callback refreshes user data through the kids view
 * model, but only for an OK result that carries request code 306.
 */
package app.ui.callbacks

import android.app.Activity
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.os.bundleOf
import com.google.android.material.navigation.NavigationView
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.navigation.launch

internal class MainNavigationHandler(
    private val activity: MainActivity,
) : NavigationView.OnNavigationItemSelectedListener, ActivityResultCallback<ActivityResult> {

    override fun onNavigationItemSelected(
        item: MenuItem,
    ): Boolean {
        val itemId = item.itemId
        when (itemId) {
            // The kids item opens nothing and only closes the drawer.
            R.id.nav_kids -> {
                activity.drawerLayout.closeDrawers()
            }

            R.id.nav_my_account -> {
                MyAccountActivity::class.launch(activity)
                activity.drawerLayout.closeDrawers()
                // Log Analytics event ->
                activity.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyKidsMenuAccount)
            }

            R.id.nav_subscriptions -> {
                // Intent to Subscription Activity
                SubscriptionsActivity::class.launch(
                        activity,
                        bundleOf(Pair("source", "mykids_menu_subscription"))
                    )
                activity.drawerLayout.closeDrawers()
                // Log Analytics event ->
                activity.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyKidsMenuSubscription)
            }

            R.id.nav_support -> {
                SupportActivity::class.launch(activity)
                activity.drawerLayout.closeDrawers()
                // Log Analytics event ->
                activity.analytics.logEvent(EventType.ClickEvent, TrackedEvent.MyKidsMenuHelp)
            }
        }
        // Returning false tells NavigationView not to show the tapped item as selected, so the
        // highlight does not move.
        return false
    }

    override fun onActivityResult(
        result: ActivityResult,
    ){
        // A missing intent or a missing extra both give 0, which never matches 306. For example,
        // RESULT_OK with no data yields request code 0 and no refresh.
        val requestCode = result.data?.getIntExtra("RequestCode", 0) ?: 0

        // Refresh only when the returned screen reports RESULT_OK with request code 306
        if (result.resultCode == Activity.RESULT_OK && requestCode == 306) {
            activity.kidsViewModel.updateUserData()
        }
    }
}
