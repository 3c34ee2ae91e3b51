package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.navigation.fragment.NavHostFragment
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingGuideFragment
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.nextScreen
import testing.tap
import java.security.KeyPairGenerator
import java.time.Duration
import javax.crypto.Cipher

/** Pairing a child's device: the pair code is shown, and the device that pairs with it gets the family key. */
@RunWith(RobolectricTestRunner::class)
class ChildPairingActivityTest : WithBackend() {
    companion object {
        private const val KEY = "AAECAwQFBgcICQoLDA0ODxAREhMUFRYXGBkaGxwdHh8="
    }

    /** Turns the main looper [times] times, [step] of its clock and 10 ms of real time apart, until [done]. */
    private fun waitFor(times: Int = 300, step: Duration = Duration.ofMillis(100), done: () -> Boolean) {
        repeat(times) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
    }

    /** A signed-in parent with a master key. */
    private fun signedIn(): ParentAppController {
        server.store.clearFamily()
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", KEY)
        return app
    }

    /** Opens [intent]'s pairing screen, and a device pairs with the code it shows, gets the family key, and the screen closes. */
    private fun pairFrom(intent: Intent?) {
        val child = server.store.children.values.single()
        val activity = Robolectric.buildActivity(ChildPairingActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        val current = { host.childFragmentManager.fragments.firstOrNull() }
        waitFor { current() != null }
        (current() as? ChildPairingGuideFragment)?.let { tap(it.binding.loadingButton) }
        var shown: CharSequence? = null
        waitFor { shown = (current() as? ChildPairingCodeFragment)?.binding?.pinViewPairingCode?.text; !shown.isNullOrEmpty() }
        assertEquals(child.pairCode, shown?.toString())

        // The child's device pairs with the code and its public key.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        server.store.pair(JsonObject().apply {
            addProperty("code", shown.toString())
            addProperty("p_key", Base64.encodeToString(keys.public.encoded, Base64.NO_WRAP))
        })
        waitFor(step = Duration.ofSeconds(1)) { child.masterKey != null }
        val sent = child.masterKey?.get("h_m_key")?.asString
        assertNotNull(sent)
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-512AndMGF1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        assertEquals(KEY, String(cipher.doFinal(Base64.decode(sent, Base64.NO_WRAP)), Charsets.UTF_8))
        waitFor { activity.isFinishing }
        assertTrue("the pairing screen closes", activity.isFinishing)
    }

    @Test
    fun theShownCodePairsTheDeviceWhichGetsTheFamilyKey() {
        val app = signedIn()
        post("parent/child", """{"nickname":"Dana","birthday":"2015"}""")
        val child = server.store.children.values.single()
        pairFrom(Intent(app, ChildPairingActivity::class.java).putExtra("ChildId", child.id).putExtra("ChildName", "Dana"))
    }

    @Test
    fun pairingFinishesFromTheAddChildRoute() {
        val app = signedIn()
        // Home, holding no child yet, opens the add-child screen (as its "+" does).
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val add = Robolectric.buildActivity(AddKidActivity::class.java, nextScreen(main)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        add.binding.secondInput.editText.setText("Noa")
        add.onYearSelected(2016) // what the birth-year picker reports
        tap(add.binding.btnCta)
        pairFrom(nextScreen(add))
        assertTrue(app.prefs.hasKey("UserStatusDeviceAddedTime"))
    }
}
