/*
 * Drives AddKidActivity, and the My account route into it, under Robolectric against the test
 * backend, turning the main looper by hand after each step. signedIn clears the family and
 * registers a parent. addKid builds and fills the form, taps the button, keeps the activity in
 * screen and returns the class name of the activity it started. The tests check that class name,
 * the backend's children map and the name field's error.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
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
import testing.idleUntil
import testing.nextScreen
import testing.tap

/** Adding a child: the name and birth year go to the backend stand-in, and the app goes on to pair the child's device; editing one shows its name. */
@RunWith(RobolectricTestRunner::class)
class AddKidActivityTest : WithBackend() {
    private val app get() = RuntimeEnvironment.getApplication() as ParentAppController
    /**
     * Set by addKid, because addKid returns only the next screen's class name and a test may still
     * need the form itself.
     */
    private lateinit var screen: AddKidActivity

    /** A signed-in parent whose family the backend knows. */
    private fun signedIn() {
        server.store.clearFamily()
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
        // Null when the tap started no activity, which is how a refused form shows up.
        return nextScreen(activity)?.component?.className
    }

    @Test
    fun aNamedChildIsStoredAndPairingOpens() {
        signedIn()
        assertEquals(ChildPairingActivity::class.java.name, addKid("Dana"))
        assertTrue(server.store.children.values.any { it.info.get("nickname").asString == "Dana" })
    }

    @Test
    fun editingAChildFromMyAccountShowsItsName() {
        signedIn()
        // Creates the child straight on the backend, so editing is reached without going through
        // the form.
        post("parent/child", """{"nickname":"Noa","birthday":"2016"}""")
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the session's children flow is filled, so the child exists before My account
        // is opened.
        idleUntil { main.parentSessionViewModel.childrenFlow.value.isNotEmpty() }
        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        tap(account.binding.rvMyKids.findViewHolderForAdapterPosition(0)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        // The child row opens a bottom sheet found by its tag. Its edit entry starts
        // AddKidActivity, and that Intent builds the form under test.
        tap(account.supportFragmentManager.findFragmentByTag("ChildActionBottomSheet")!!.requireView().findViewById(R.id.tvEditProfile))
        val form = Robolectric.buildActivity(AddKidActivity::class.java, nextScreen(account)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Noa", form.binding.secondInput.editText.text.toString())
    }

    @Test
    fun aBlankNameIsRefused() {
        signedIn()
        // Counts the children first, so the check holds whatever the store already had.
        val before = server.store.children.size
        // A name of only spaces counts as blank: no screen opens, and the field shows the error.
        assertNull(addKid("   "))
        assertEquals("Child's name cannot be empty", screen.binding.secondInput.editText.error.toString())
        assertEquals(before, server.store.children.size)
    }
}
