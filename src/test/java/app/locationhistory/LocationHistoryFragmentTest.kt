/*
 * Checks the location history tab for a paid, signed-in family. Movements are posted as the
 * child's device would post them. Each one is encrypted with a KeyRepository built on the app's
 * own preferences, so the app can decrypt it, and stamped in epoch seconds. openLocationTab
 * returns the main activity and the tab. The tests then drain the looper until the list fills. One
 * test follows a listed point into AddPlaceActivity and checks that the stored place links to the
 * movement. The other changes the sheet's timeframe spinner and checks that the list narrows.
 */
package app.locationhistory

import android.os.Looper
import android.view.View
import app.adapter.FamilyItemAdapter
import app.core.KeyRepository
import app.kids.ui.FeatureDetailBottomSheet
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.PaidFamily
import testing.WithBackend
import testing.idleUntil
import testing.nextScreen
import testing.openLocationTab
import testing.tap

/** The history tab of a subscriber's location sheet shows where the child's device reported it has been, and a place can be added from it. */
@RunWith(RobolectricTestRunner::class)
class LocationHistoryFragmentTest : WithBackend() {
    @Test
    fun aReportedMovementShowsAndBecomesAPlace() {
        val family = PaidFamily(server).signIn()
        val childId = family.childId
        // What the child's device reports: its position, sealed with the family's master key.
        val keys = KeyRepository((RuntimeEnvironment.getApplication() as ParentAppController).prefs)
        // Sealed with the same keys the app reads from its preferences, so the app can open it.
        val data = keys.encrypt("""{"latitude":32.1,"longitude":34.8,"address":"12 Park Lane"}""")
        // The time is in seconds: 600 puts the movement ten minutes before now.
        post("_device/child/$childId/location", """{"data":"$data","time":${System.currentTimeMillis() / 1000 - 600}}""")
        val (main, history) = openLocationTab(childId, "history", LocationHistoryFragment::class.java)
        assertNotNull("the history tab opens", history)
        // Stays null until the first row's view holder is bound, and the loop polls for it.
        var row: View? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            row = history!!.binding.rvPlaces.findViewHolderForAdapterPosition(0)?.itemView
            if (row != null) break
            Thread.sleep(10)
        }
        // One movement was posted, so the list must hold exactly its decrypted address.
        assertEquals(listOf("12 Park Lane"), (history!!.binding.rvPlaces.adapter as FamilyItemAdapter).currentList.map { (it as Place).address })

        // The point's "add place" opens the place form; a name is all it still needs.
        tap(row!!.findViewById(R.id.btnAddPlace))
        // nextScreen(main) returns the intent the tap tried to start. Building the activity from
        // that intent carries the point's data into the form.
        val activity = Robolectric.buildActivity(AddPlaceActivity::class.java, nextScreen(main)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.cvName.editText.setText("Park")
        shadowOf(Looper.getMainLooper()).idle()
        tap(activity.binding.btnSave)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        // single() fails if saving wrote no place or more than one.
        val stored = server.store.child(childId).places.values.single()
        // The place keeps, as location_id, the id the backend gave the reported movement.
        assertEquals(server.store.child(childId).movements.single().get("id").asString, stored.get("location_id").asString)
        // The name is stored encrypted; decrypting it with the same keys gives the typed text.
        assertEquals("Park", keys.decrypt(stored.get("name").asString))
    }

    @Test
    fun aShorterTimeframeChosenAfterTheFirstHistoryShowsOnlyItsMovements() {
        val family = PaidFamily(server).signIn()
        val keys = KeyRepository((RuntimeEnvironment.getApplication() as ParentAppController).prefs)
        // Days are turned into seconds with 86400 per day, so one movement is 5 days back and one
        // is 1 day back.
        for ((address, daysAgo) in listOf("Old Road" to 5, "New Street" to 1)) {
            val data = keys.encrypt("""{"latitude":32.1,"longitude":34.8,"address":"$address"}""")
            post("_device/child/${family.childId}/location", """{"data":"$data","time":${System.currentTimeMillis() / 1000 - daysAgo * 86400}}""")
        }
        val history = openLocationTab(family.childId, "history", LocationHistoryFragment::class.java).second!!
        val shown = { (history.binding.rvPlaces.adapter as FamilyItemAdapter).currentList.map { (it as Place).address } }
        idleUntil { shown().size == 2 }
        // Newest first: the one-day-old movement is listed before the five-day-old one.
        assertEquals(listOf("New Street", "Old Road"), shown())

        // "Last 3 days" in the sheet's timeframe list.
        (history.parentFragment as FeatureDetailBottomSheet).binding.spDaysOfHistory.setSelection(3)
        // With the 3-day timeframe, New Street (1 day old) stays and Old Road (5 days old) drops
        // out. The result of idleUntil is not asserted here; the next line does the checking.
        idleUntil { shown() == listOf("New Street") }
        assertEquals(listOf("New Street"), shown())
    }
}
