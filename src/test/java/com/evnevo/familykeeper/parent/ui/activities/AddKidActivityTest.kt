package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import com.evnevo.familykeeper.parent.core.ParentAppController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Adding a child: the name and birth year go to the backend stand-in, and the app goes on to pair the child's device. */
@RunWith(RobolectricTestRunner::class)
class AddKidActivityTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController
    private lateinit var screen: AddKidActivity

    /** A signed-in parent whose family the backend knows. */
    private fun signedIn() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        app.prefs.putString("AccessToken", "id-token")
    }

    /** Types the name, taps the button and returns the screen that opens next, if any. */
    private fun addKid(name: String): String? {
        val activity = Robolectric.buildActivity(AddKidActivity::class.java).setup().get().also { screen = it }
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.secondInput.editText.setText(name)
        activity.onYearSelected(2015) // what the birth-year picker reports
        tap(activity.binding.btnCta)
        return nextScreen(activity)?.component?.className
    }

    @Test
    fun aNamedChildIsStoredAndPairingOpens() {
        signedIn()
        assertEquals(ChildPairingActivity::class.java.name, addKid("Dana"))
        assertTrue(server.store.children.values.any { it.info.get("nickname").asString == "Dana" })
    }

    @Test
    fun aBlankNameIsRefused() {
        signedIn()
        val before = server.store.children.size
        assertNull(addKid("   "))
        assertEquals("Child's name cannot be empty", screen.binding.secondInput.editText.error.toString())
        assertEquals(before, server.store.children.size)
    }
}
