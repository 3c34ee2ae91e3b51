/*
 * Tests the Schedules tab and AddScheduleActivity. Each test sets family first. openSchedulesTab
 * then opens the sheet, records main and waits for the expected schedule count. runScheduleScreen
 * builds the screen from the intent the tab started, waits for its first day row and runs the
 * test's steps there. It then waits for the screen to finish and feeds its result back to main.
 * Backend state is read from family.child.schedules, and the list from the tab's adapter and view
 * holders. The tests cover adding, switching off, the hour fields and deleting.
 */
package app.screentime

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import app.databinding.ScheduleBinding
import app.dialogs.ActionDialog
import de.BoundItemHolder
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.ScreenTimeFamily
import testing.WithBackend
import testing.allFragments
import testing.nextScreen
import testing.tap
import testing.waitFor
import java.time.Duration

/** The screen-time Schedules tab and the schedule screen it opens: a schedule added there reaches the backend, one deleted there leaves it. */
@RunWith(RobolectricTestRunner::class)
class ScreenTimeSchedulesFragmentTest : WithBackend() {
    /**
     * Must be set before openSchedulesTab, which reads it through openScreenTime.
     */
    private lateinit var family: ScreenTimeFamily
    private lateinit var main: MainActivity

    /** The Schedules tab of the screen-time sheet, once it lists [count] schedules. */
    private fun openSchedulesTab(count: Int): ScreenTimeSchedulesFragment {
        val (activity, sheet) = family.openScreenTime()
        main = activity
        // A count of 0 also waits for the adapter: a null adapter gives a null count, which never
        // equals count.
        return waitFor {
            sheet.childFragmentManager.allFragments().filterIsInstance<ScreenTimeSchedulesFragment>().firstOrNull()
                ?.takeIf { it.scheduleAdapter?.itemCount == count }
        }!!
    }

    /** The schedule screen the tab opened, run to its result, which goes back to the tab. */
    private fun runScheduleScreen(intent: Intent, use: (AddScheduleActivity) -> Unit) {
        val screen = Robolectric.buildActivity(AddScheduleActivity::class.java, intent).setup().get()
        // The day rows must be bound before use touches them.
        waitFor { screen.binding.daysRecyclerView.findViewHolderForAdapterPosition(0) }
        use(screen)
        // Fails if the screen does not finish in time, so every use must save, delete or finish
        // it.
        assertTrue(waitFor { screen.isFinishing.takeIf { it } } ?: false)
        // The screen was built on its own, so its result is handed to main by hand, as it would be
        // on return.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(screen).resultIntent)
    }

    @Test
    fun aScheduleAddedOnTheScheduleScreenReachesTheBackendIsListedAndKeepsItsNameWhenSwitchedOff() {
        family = ScreenTimeFamily(server)
        val tab = openSchedulesTab(0)
        tap(tab.binding.addScheduleButton)
        runScheduleScreen(nextScreen(main)!!) { screen ->
            screen.binding.errorEditText.setText("Bedtime")
            @Suppress("UNCHECKED_CAST")
            val everyday = screen.binding.daysRecyclerView.findViewHolderForAdapterPosition(0) as BoundItemHolder<ScheduleBinding>
            everyday.binding.allowSwitch.isChecked = true
            // From 12 AM: midnight.
            everyday.binding.firstSpinner.setSelection(12)
            everyday.binding.firstRadioButton.isChecked = true
            // Moves the main looper's clock 100 ms ahead so that work posted by the selections
            // runs before saving.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            tap(screen.binding.saveButton)
        }
        // Exactly one schedule reached the backend, carrying the typed name.
        assertEquals(listOf("Bedtime"), family.child.schedules.values.map { it.get("name").asString })
        // A "from" time of 12 AM is stored in 24-hour form, starting with "00:".
        assertTrue(family.child.schedules.values.single().getAsJsonArray("settings")[0].asJsonObject.get("from").asString.startsWith("00:"))
        val title = { tab.binding.schedulesList.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvScheduleTitle) }
        assertEquals("Bedtime", waitFor { title()?.text?.toString() })

        // Switched off on the list, then the list reloads (as when the schedule screen returns): the name stays.
        val listed = tab.scheduleAdapter!!.currentList.single()
        tap(tab.binding.schedulesList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.switchSchedule))
        // takeIf yields null while active is still true, so the wait lasts until the backend has
        // it off.
        assertEquals(false, waitFor { family.child.schedules.values.single().get("active").asBoolean.takeIf { !it } })
        tap(tab.binding.schedulesList.findViewHolderForAdapterPosition(0)!!.itemView)
        // Finishing without changes still returns a result to the tab, which reloads the list.
        runScheduleScreen(nextScreen(main)!!) { it.finish() }
        // A different item instance shows that the list was rebuilt rather than left as it was.
        waitFor { tab.scheduleAdapter!!.currentList.singleOrNull()?.takeIf { it !== listed } }
        // After the reload, the switched-off schedule still shows its name.
        assertEquals("Bedtime", waitFor { title()?.text?.toString() })
    }

    /** The family, with an everyday schedule the parent saved earlier. */
    private fun familyWithABedtimeSchedule() {
        family = ScreenTimeFamily(server)
        // Stored straight on the backend: type 1, from 21:00 to 07:00.
        call("PUT", "parent/child/${family.childId}/screen-time/schedules",
            """{"name":"Bedtime","active":true,"type":1,"settings":[{"from":"21:00","to":"07:00"}]}""")
    }

    /** Opens the family's listed schedule on the schedule screen, runs [use] there and returns the tab. */
    private fun openTheListedSchedule(use: (AddScheduleActivity) -> Unit): ScreenTimeSchedulesFragment {
        familyWithABedtimeSchedule()
        val tab = openSchedulesTab(1)
        tap(tab.binding.schedulesList.findViewHolderForAdapterPosition(0)!!.itemView)
        runScheduleScreen(nextScreen(main)!!, use)
        return tab
    }

    @Test
    fun aListedScheduleOpensWithItsHoursAndMinutesInTheirOwnFields() {
        openTheListedSchedule { screen ->
            val everyday = screen.binding.daysRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            // 21:00 to 07:00: from 09:00 PM to 07:00 AM.
            assertEquals(listOf("09", "00", "07", "00"), listOf(R.id.etHoursFrom, R.id.etMinutesFrom, R.id.etHoursTo, R.id.etMinutesTo)
                .map { everyday.findViewById<Spinner>(it).selectedItem })
            // Finished by hand so runScheduleScreen's wait for finishing succeeds.
            screen.finish()
        }
    }

    @Test
    fun aListedScheduleDeletedOnTheScheduleScreenLeavesTheBackendAndTheList() {
        val tab = openTheListedSchedule { screen ->
            assertTrue(screen.binding.cancelButton.isEnabled)
            tap(screen.binding.cancelButton)
            val confirm = waitFor { screen.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().firstOrNull()?.binding }!!
            tap(confirm.btnPositive)
        }
        // The backend holds no schedule after the confirmation.
        assertEquals(0, family.child.schedules.size)
        // takeIf yields null until the count reaches 0, so the wait lasts until the list has
        // emptied.
        assertEquals(0, waitFor { tab.scheduleAdapter?.itemCount?.takeIf { it == 0 } })
    }
}
