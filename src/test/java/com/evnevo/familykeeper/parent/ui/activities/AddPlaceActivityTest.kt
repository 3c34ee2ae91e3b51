/*
 * Walks the add-place flow end to end under Robolectric. A paid family signs in, the location tab
 * opens on places, and the activity it launches is built from the captured Intent. The map picker
 * never runs: its result is delivered with receiveResult, a radius is picked from the popup menu,
 * save is tapped, and the test polls until the activity finishes. The stored fields are then
 * decrypted with a KeyRepository over the app's preferences and compared with what was entered.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.core.view.children
import app.core.KeyRepository
import app.locationhistory.PlacesFragment
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.PaidFamily
import testing.WithBackend
import testing.nextScreen
import testing.openLocationTab
import testing.tap

/** Adding a place from the places tab: the place picked on the map is saved to the backend sealed with the master key. */
@RunWith(RobolectricTestRunner::class)
class AddPlaceActivityTest : WithBackend() {
    @Test
    fun aPickedPlaceIsSavedEncrypted() {
        val family = PaidFamily(server).signIn()
        val childId = family.childId
        val (main, places) = openLocationTab(childId, "places", PlacesFragment::class.java)
        assertNotNull("the places tab opens", places)
        // The first visit of the places tab offers to add "Home".
        val opened = nextScreen(main)!!
        assertEquals(AddPlaceActivity::class.java.name, opened.component?.className)
        // Robolectric does not start activities by itself, so each next screen is built from the
        // Intent that nextScreen captured.
        val activity = Robolectric.buildActivity(AddPlaceActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        tap(activity.binding.cvAddress.editText)
        val picker = nextScreen(activity)!!
        assertEquals(PlacePickerActivity::class.java.name, picker.component?.className)
        // The picker needs Google Maps and Places: here is what it returns for a confirmed spot.
        val picked = Place().apply { address = "1 School Rd"; coordinate = hashMapOf("latitude" to "32.1", "longitude" to "34.8") }
        // Calls the activity's result handling as if the picker returned RESULT_OK with this Place
        // under the Place extra.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra("Place", picked))
        tap(activity.binding.cvRadius.editText)
        // The distance menu's window: its second entry is 200ft.
        val popup = WindowManagerGlobal.getInstance().windowViews.last()
        // Walks the popup's views level by level. Each level holds the children of the previous
        // level's ViewGroups, and the walk stops at an empty level. The first ListView found gets
        // a click at position 1.
        generateSequence(listOf(popup)) { level -> level.flatMap { (it as? ViewGroup)?.children?.toList().orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<ListView>().first().performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("save is enabled", activity.binding.btnSave.isEnabled)

        tap(activity.binding.btnSave)
        // Up to 300 turns with 10 ms sleeps, about 3 s, because the save completes asynchronously
        // before the activity finishes.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single() requires exactly one stored place for the child.
        val stored = server.store.child(childId).places.values.single()
        val keys = KeyRepository((RuntimeEnvironment.getApplication() as ParentAppController).prefs)
        // Name and data are both stored as ciphertext. Decrypting with the key in the same
        // preferences must give back the plain values, with radius 200.0 from the menu's second
        // entry.
        assertEquals("Home", keys.decrypt(stored.get("name").asString))
        val place = Gson().fromJson(keys.decrypt(stored.get("data").asString), Place::class.java)
        assertEquals(listOf("Home", "1 School Rd", 200.0, "32.1"), listOf(place.name, place.address, place.radius, place.coordinate["latitude"]))
    }
}
