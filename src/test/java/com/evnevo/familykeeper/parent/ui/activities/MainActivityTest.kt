/*
 * Checks home against families that the server holds. kidsOf digs KidsFragment out of the nav
 * host's child fragments, or gives null before it is attached. The first test posts two children
 * and waits until the kids strip lays out two rows. The second test stores a location encrypted
 * with the family's key. It waits until the selected child carries it, then reports the map as
 * ready and expects the maps fragment to hold the decrypted coordinates.
 */
package com.evnevo.familykeeper.parent.ui.activities

import androidx.navigation.fragment.NavHostFragment
import app.core.KeyRepository
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.PaidFamily
import testing.WithBackend
import testing.idleUntil
import testing.waitFor
import java.lang.reflect.Proxy

/** The home screen draws the family's children that the backend holds, and the selected child's location. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : WithBackend() {
    /**
     * The fragment lives in the NavHostFragment's own childFragmentManager, not in the activity's
     * manager, so it is looked up there.
     */
    private fun kidsOf(main: MainActivity) = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<KidsFragment>().firstOrNull()

    @Test
    fun theHomeScreenDrawsTheChildrensRow() {
        // Clears earlier family data so exactly the two children posted below exist.
        server.store.clearFamily()
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        post("parent/child", """{"nickname":"Dana","birthday":"2015"}""")
        post("parent/child", """{"nickname":"Noa","birthday":"2017"}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        // A stored master key lets home open directly.
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Each child gets a row (photo and name) laid out in the strip.
        assertTrue(idleUntil { kidsOf(main)?.binding?.recyclerView?.childCount == 2 })
    }

    @Test
    fun theHomeMapShowsThePairedChildsReportedLocation() {
        // PaidFamily signs a parent in with one child, whose id is childId.
        val family = PaidFamily(server).signIn()
        // The location is encrypted by KeyRepository over the app's own prefs, so the app can
        // decrypt it with the key it holds.
        val data = KeyRepository(family.app.prefs).encrypt("""{"latitude":32.1,"longitude":34.8}""")
        // The report time is given in seconds: currentTimeMillis divided by 1000.
        post("_device/child/${family.childId}/location", """{"data":"$data","time":${System.currentTimeMillis() / 1000}}""")
        val main = family.home()
        // Waits until the selected child has a last location; waitFor yields null on timeout, and
        // the !! then fails the test.
        val kids = waitFor { kidsOf(main)?.takeIf { it.sessionManager.selectedChildFlow.value?.lastLocation != null } }!!
        // Google Maps reports the map ready, as the SDK would on a phone.
        kids.mapsFragment!!.mapCallback!!(GoogleMap(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(IGoogleMapDelegate::class.java)) { _, _, _ -> null } as IGoogleMapDelegate))
        // Once the map is ready, the fragment's location equals the decrypted coordinates, 32.1
        // and 34.8.
        assertEquals(LatLng(32.1, 34.8), kids.mapsFragment!!.location)
    }
}
