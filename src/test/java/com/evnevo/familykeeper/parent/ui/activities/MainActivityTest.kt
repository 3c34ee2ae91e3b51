package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend

/** The home screen lists the family's children that the backend holds. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : WithBackend() {
    @Test
    fun theHomeScreenListsTheChildren() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        post("parent/child", """{"nickname":"Dana","birthday":"2015"}""")
        post("parent/child", """{"nickname":"Noa","birthday":"2017"}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8=")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var shown = -1
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            shown = host.childFragmentManager.fragments.filterIsInstance<KidsFragment>().firstOrNull()?.childrenAdapter?.itemCount ?: -1
            if (shown == 2) return@repeat
            Thread.sleep(10)
        }
        assertEquals(2, shown)
    }
}
