/*
 * Signs up a parent and seeds app settings with one support category that has one subcategory.
 * Then it starts the program cold from its launcher, with the parent's token and key already in
 * preferences. Home opens support from its drawer. The test picks the first entry in the category
 * and subcategory drop-downs, types a description and submits. Last, it checks that the backend
 * holds exactly one request, carrying the chosen ids and the text. pickFirst is what operates the
 * drop-downs: it finds the list inside the latest popup window and clicks its first item.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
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

/** Contacting support after a cold start: the categories come from the service's settings, and the request reaches the service. */
@RunWith(RobolectricTestRunner::class)
class SupportActivityTest : WithBackend() {
    /** Picks the first item of the drop-down menu that the last tap opened. */
    private fun pickFirst() {
        shadowOf(Looper.getMainLooper()).idle()
        // Searches the popup's view tree depth first and returns the first ListView it finds, or
        // null. The list may sit inside wrapper layouts.
        fun listIn(view: View): ListView? = view as? ListView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listIn(group.getChildAt(it)) } }
        val list = listIn(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
        // Calling performItemClick with a freshly made row view fires the list's item click
        // listener as a tap on position 0 would, passing that item's id.
        list.performItemClick(list.adapter.getView(0, null, list), 0, list.adapter.getItemId(0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCategorisedRequestReachesTheService() {
        post("parent/sign-up", """{"id":"uid-1","email":"parent@example.com"}""")
        post("_service/app_settings", """{"general":{"max_children":5},"avatars":[],"countries":[],
            "zendesk_categories":[{"id":"cat-billing","name":"Billing","sub_categories":[{"id":"sub-refund","name":"Refund"}]}]}""")
        val app = RuntimeEnvironment.getApplication() as ParentAppController
        app.prefs.putBoolean("IsIntroShown", true)
        app.prefs.putString("AccessToken", "id-token")
        app.prefs.putString("MasterKeyCrossPlatform", "AAUIAtANDqtOTPzRFC1OWrPPAwXKESOQNOeeKrhjHt1=")
        // A cold start of a signed-in parent: the launcher opens home, whose drawer opens support.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, nextScreen(launch, 500)).setup().get()
        // The drawer entry is used only after home holds the categories from the settings.
        idleUntil { main.sessionManager.supportCategories.isNotEmpty() }
        main.binding.navView.menu.performIdentifierAction(R.id.nav_support, 0)
        // Draws started intents from home until one targets SupportActivity, skipping any others
        // home started. first throws if the intents run out (a null ends the sequence) before such
        // an intent appears.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == SupportActivity::class.java.name }
        val support = Robolectric.buildActivity(SupportActivity::class.java, opened).setup().get()
        tap(support.binding.etInputFirst.editText)
        pickFirst()
        tap(support.binding.etInputThird.editText)
        pickFirst()
        support.binding.etInputSecond.editText.setText("The map stays empty")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(support.binding.btnSubmit.isEnabled)
        tap(support.binding.btnSubmit)
        // Same polling as elsewhere: up to 300 rounds of idling the main looper, with a 10 ms
        // sleep between rounds, until the backend stores a request.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (server.store.supportRequests.isNotEmpty()) break
            Thread.sleep(10)
        }
        // single fails the test when no request arrived or when more than one did.
        val request = server.store.supportRequests.single()
        assertEquals("cat-billing", request.get("category").asString)
        assertEquals("sub-refund", request.get("subcategory").asString)
        assertEquals("The map stays empty", request.get("description").asString)
    }
}
