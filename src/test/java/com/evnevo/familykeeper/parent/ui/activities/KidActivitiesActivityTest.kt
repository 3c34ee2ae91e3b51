/*
 * Walks the activity feed end to end. Two reports are posted for a new child through the device
 * endpoint. Home is opened and waits until its session view model selects that child, and the bell
 * then starts the feed. The feed is built from the intent that home started, and the test polls
 * until its adapter holds both items. It lays out the list, taps the first row and polls the
 * server's store until that report is marked seen while the other stays unseen.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import com.evnevo.familykeeper.parent.core.ParentAppController
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertEquals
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

/** The activity feed, opened by the bell on home, lists what the children's devices reported, and opening an unseen item marks it seen at the backend. */
@RunWith(RobolectricTestRunner::class)
class KidActivitiesActivityTest : WithBackend() {
    /**
     * Builds one report as JSON; only the title and text change, and every other field is fixed.
     */
    private fun event(title: String) =
        """{"type":"screen_time","title":"$title","text":"$title","time":1700000000,"feature":2,"deep_link":"","encrypted_data":"","decrypted_data":"","is_precise_time":true}"""

    @Test
    fun theFeedListsTheReportsAndMarksAnOpenedOneSeen() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        // Reads child_id out of the server's reply with a regex; the !! fails the test if the
        // reply has no id.
        val childId = Regex("\"child_id\":\"([^\"]+)\"").find(post("parent/child", """{"nickname":"Dana","birthday":"2015"}"""))!!.groupValues[1]
        // Both reports go in one JSON array, in this order, which the final assertion relies on.
        post("_device/child/$childId/activities", "[${event("Limit reached")},${event("Bedtime")}]")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        // A master key is already stored, so home opens rather than the key step.
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The feed is opened from the bell only after this child is the selected one.
        assertTrue(idleUntil { main.parentSessionViewModel.selectedChildFlow.value?.id == childId })
        tap(main.findViewById(R.id.ivNotifications)) // the bell on the home toolbar
        // Building the feed from home's started intent passes on whatever extras home put in it.
        val feed = Robolectric.buildActivity(KidActivitiesActivity::class.java, nextScreen(main)).setup().get()
        // Up to 300 rounds of idling and a 10 ms sleep, about 3 s in all; idling alone may not be
        // enough when the list arrives from work outside the main looper.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (feed.kidActivitiesAdapter.itemCount == 2) break
            Thread.sleep(10)
        }
        assertEquals(2, feed.kidActivitiesAdapter.itemCount)

        // A RecyclerView that is never measured and laid out binds no view holders, and
        // findViewHolderForAdapterPosition would then return null.
        feed.binding.recyclerView.measure(0, 0)
        feed.binding.recyclerView.layout(0, 0, 1080, 1920)
        tap(feed.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Stops polling as soon as any stored report is seen.
            if (server.store.activities.any { it.get("seen").asBoolean }) break
            Thread.sleep(10)
        }
        // Only the tapped first report may be seen; the second must stay unseen.
        assertEquals(listOf(true, false), server.store.activities.map { it.get("seen").asBoolean })
    }
}
