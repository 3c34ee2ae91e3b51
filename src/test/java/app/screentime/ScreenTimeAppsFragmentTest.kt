/*
 * Tests the Apps tab of the screen-time sheet against a ScreenTimeFamily seeded on the backend.
 * openAppsTab must run first in every test: it creates the family, opens the sheet, records main
 * and waits until the adapter holds two apps. The helpers each poll instead of assuming timing.
 * row scrolls to an app and waits for its holder, dialog waits for a child fragment with a view,
 * and setting waits for a value the app wrote into the backend's per-app settings. The tests cover
 * list order, weekly charts, per-app rules and the general limit screen.
 */
package app.screentime

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import app.databinding.BaseStatusBinding
import app.databinding.ScheduleBinding
import app.injection.AppBlockConfirmationSheet
import app.injection.AppRemoveDialogFragment
import app.injection.EditAppTimeDialogFragment
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import de.BoundItemHolder
import de.ImageLoadingHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import testing.ScreenTimeFamily
import testing.WithBackend
import testing.allFragments
import testing.idleUntil
import testing.nextScreen
import testing.tap
import testing.waitFor

/** The screen-time Apps tab, opened from the home card: the apps the child's device reported, and the rules set per app. */
@RunWith(RobolectricTestRunner::class)
class ScreenTimeAppsFragmentTest : WithBackend() {
    /**
     * Set only by openAppsTab; reading either field before that throws.
     */
    private lateinit var family: ScreenTimeFamily
    private lateinit var main: MainActivity

    /** The Apps tab of the screen-time sheet, once it lists the two reported apps. */
    private fun openAppsTab(days: Int = 14): ScreenTimeAppsFragment {
        // days defaults to 14; the chart test passes 1 for a child paired today.
        family = ScreenTimeFamily(server, days)
        val (activity, sheet) = family.openScreenTime()
        main = activity
        // waitFor yields null if the tab never shows both apps, so !! turns that into a failure
        // here.
        return waitFor {
            sheet.childFragmentManager.allFragments().filterIsInstance<ScreenTimeAppsFragment>().firstOrNull()
                ?.takeIf { it.appsAdapter.itemCount == 2 }
        }!!
    }

    /** The row of the app named [name] in the list, scrolled into view. */
    private fun row(apps: ScreenTimeAppsFragment, name: String): BaseStatusBinding {
        return waitFor {
            // The position is looked up again each round, so the holder matches the list as it is
            // now.
            val position = apps.appsAdapter.currentList.indexOfFirst { it.appInfo?.appName == name }
            apps.binding.rvApps.scrollToPosition(position)
            apps.binding.rvApps.findViewHolderForAdapterPosition(position) as ImageLoadingHolder?
        }!!.binding
    }

    /**
     * reified lets the type filter work at runtime, and the view check ensures the dialog's
     * binding can be used.
     */
    private inline fun <reified T : Fragment> dialog(apps: ScreenTimeAppsFragment): T =
        waitFor { apps.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.view != null } }!!

    /**
     * Null if the app never writes that key for that app in time.
     */
    private fun setting(appId: String, name: String) = waitFor { family.child.appSettings[appId]?.get(name) }

    @Test
    fun theReportedAppsAreListedByUsage() {
        val apps = openAppsTab()
        // Tube before Chat: listed by usage.
        assertEquals(listOf("Tube", "Chat"), apps.appsAdapter.currentList.map { it.appInfo?.appName })
    }

    @Test
    fun aChildPairedTodayGetsLastWeeksAndThisWeeksChartsFromSunday() {
        // The pager holds the chart pages: index 0 for last week, index 1 for this week.
        val pages = openAppsTab(days = 1).pagerAdapter!!.fragments
        val bars = pages.map { page ->
            val set = waitFor(2000) { page.view?.let { page.binding.barChart.data?.getDataSetByIndex(0) } }!!
            (0 until set.entryCount).map { set.getEntryForIndex(it).y }
        }
        // Seven zero bars, since a child paired today has no usage last week.
        assertEquals(List(7) { 0f }, bars[0])
        // DAY_OF_WEEK is 1 on Sunday, so subtracting 1 gives today's bar with Sunday at index 0.
        // The expected value is 70 minutes in hours, about 1.167.
        assertEquals(70 / 60f, bars[1][Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1])
    }

    @Test
    fun aDailyLimitABlockAndAnAlertSetOnAnAppReachTheBackend() {
        val apps = openAppsTab()
        tap(row(apps, "Tube").thirdIcon)
        val limit = dialog<EditAppTimeDialogFragment>(apps)
        limit.binding!!.hoursInput.setText("1")
        limit.binding!!.minutesInput.setText("30")
        tap(limit.binding!!.saveButton)
        // 1 hour 30 minutes is 3600 + 1800 = 5400 seconds.
        assertEquals(5400, setting("com.example.tube", "daily_time_limit")?.asInt)
        // The row text shows the new limit only after the save comes back, hence the wait.
        assertTrue(idleUntil { row(apps, "Tube").durationView.text.toString() == "Daily limit: 1 hour 30 minutes" })

        // The second icon opens the block confirmation sheet and the first opens the alert dialog,
        // whose button2 turns the alert on.
        tap(row(apps, "Tube").secondIcon)
        tap(dialog<AppBlockConfirmationSheet>(apps).binding!!.confirmButton)
        assertEquals(true, setting("com.example.tube", "is_app_blocked")?.asBoolean)

        tap(row(apps, "Chat").firstIcon)
        tap(dialog<AppRemoveDialogFragment>(apps).binding!!.button2)
        assertEquals(true, setting("com.example.chat", "alert_on_use")?.asBoolean)
    }

    @Test
    fun aDailyLimitSetOnTheGeneralLimitScreenReachesTheBackendAndTheTabStaysOnItsReturn() {
        val apps = openAppsTab()
        // The limit button starts AddScheduleActivity with ExtrasGeneralScreenTime set to true.
        tap(apps.binding.btnSetScreenTimeLimits)
        val intent = nextScreen(main)!!
        assertTrue(intent.getBooleanExtra("ExtrasGeneralScreenTime", false))
        val screen = Robolectric.buildActivity(AddScheduleActivity::class.java, intent).setup().get()
        @Suppress("UNCHECKED_CAST")
        val everyday = waitFor { screen.binding.daysRecyclerView.findViewHolderForAdapterPosition(0) } as BoundItemHolder<ScheduleBinding>
        // The everyday row is switched on before its header is tapped to open the limit dialog.
        everyday.binding.allowSwitch.isChecked = true
        tap(everyday.binding.header2)
        val limit = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<EditAppTimeDialogFragment>().firstOrNull()?.binding }!!
        limit.hoursInput.setText("2")
        tap(limit.saveButton)
        tap(screen.binding.saveButton)
        // 2 hours is 7200 seconds, read from settings.duration of the stored general limit.
        assertEquals(7200, waitFor { family.child.generalScreenTime }?.getAsJsonObject("settings")?.get("duration")?.asInt)
        // takeIf turns false into null so the wait goes on; a null after the wait becomes false
        // and fails.
        assertTrue(waitFor { screen.isFinishing.takeIf { it } } ?: false)
        // The screen was built on its own, so its result is handed to main by hand, as it would be
        // on return.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(apps.isAdded)
    }
}
