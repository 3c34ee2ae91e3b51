package app.locationhistory

import android.os.Looper
import android.view.View
import app.core.KeyRepository
import com.evnevo.familykeeper.domain.models.Place
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.PaidFamily
import testing.WithBackend
import testing.idleUntil
import testing.openLocationTab
import testing.tap

/** The places tab of the location sheet lists the child's saved places, and deleting one removes it from the backend and the list. */
@RunWith(RobolectricTestRunner::class)
class PlacesFragmentTest : WithBackend() {
    @Test
    fun aStoredPlaceIsListedAndDeletingItRemovesIt() {
        val family = PaidFamily(server).signIn()
        val childId = family.childId
        // A place as the app stores it: the name and the whole place sealed with the master key.
        val keys = KeyRepository((RuntimeEnvironment.getApplication() as ParentAppController).prefs)
        val school = Place().apply { name = "School"; address = "1 School Rd"; coordinate = hashMapOf("latitude" to "32.1", "longitude" to "34.8") }
        call("PUT", "parent/child/$childId/place",
            """{"name":"${keys.encrypt("School")}","is_encrypted":true,"data":"${keys.encrypt(Gson().toJson(school))}"}""")

        val places = openLocationTab(childId, "places", PlacesFragment::class.java).second
        assertNotNull("the places tab opens", places)
        var row: View? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            row = places!!.binding.rvPlaces.findViewHolderForAdapterPosition(0)?.itemView
            if (row != null) break
            Thread.sleep(10)
        }
        assertEquals(listOf("School"), places!!.placesAdapter.currentList.map { (it as Place).name })

        tap(row!!.findViewById(R.id.ivDelete))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = places.childFragmentManager.findFragmentByTag(ConfirmationDialog.TAG) as ConfirmationDialog
        dialog.binding!!.positiveButton.performClick()
        // The place leaves the backend, then the list.
        assertTrue(idleUntil { places.placesAdapter.currentList.isEmpty() })
        assertEquals(0, server.store.child(childId).places.size)
    }
}
