/*
 * Deletes a family's only child from My account and expects the app to return home. Home is opened
 * first and polled until its children load. My account is then opened, the first child row is
 * tapped, and the action sheet found under the tag ChildActionBottomSheet offers the delete. The
 * test drains earlier started activities, taps delete, and steps the main clock until a screen
 * other than BaseTimeSyncActivity is started. The server must then hold no children, and that
 * screen must be MainActivity.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import android.view.View
import app.kids.ui.ChildActionSheet
import com.evnevo.familykeeper.ui.activities.BaseTimeSyncActivity
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.WithBackend
import testing.tap

/** My account: deleting a child from the family list. */
@RunWith(RobolectricTestRunner::class)
class MyAccountDeleteChildTest : WithBackend() {
    @Test
    fun deletingTheOnlyChildRemovesItAndReturnsHome() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        post("parent/child", """{"nickname":"Dana","birthday":"2015"}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
        // Home loads the family; My account is opened from there.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles and sleeps only while the children list is still empty; the 300 rounds always run
        // but do nothing once it has loaded.
        repeat(300) { if (main.parentSessionViewModel.childrenFlow.value.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        val account = Robolectric.buildActivity(MyAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping the first child row opens the sheet that the next line finds by tag.
        tap(account.binding.rvMyKids.findViewHolderForAdapterPosition(0)!!.itemView)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = account.supportFragmentManager.findFragmentByTag("ChildActionBottomSheet") as ChildActionSheet
        // Each nextStartedActivity call removes one started intent, so this empties the queue and
        // only starts made after the delete are left.
        while (shadowOf(account).nextStartedActivity != null) Unit // screens home started earlier
        tap(sheet.requireView().findViewById<View>(R.id.tvDeleteProfile))
        // The refresh after the delete waits on the main clock (retries), so the clock is moved on.
        var next: String? = null
        repeat(300) {
            // Keeps the first started class that is not BaseTimeSyncActivity, and once set it is
            // not overwritten.
            next = next ?: shadowOf(account).nextStartedActivity?.component?.className?.takeIf { it != BaseTimeSyncActivity::class.java.name }
            // Moves the clock 100 ms per round while nothing has been found, so the retries
            // waiting on it can run.
            if (next == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        }
        // The delete must reach the server and leave no children.
        assertTrue(server.store.children.isEmpty())
        assertEquals(MainActivity::class.java.name, next)
    }
}
