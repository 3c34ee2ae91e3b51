/*
 * Tests the home screen's web protection card and its settings tab against the backend, with a
 * paid, signed-in family. card walks from home's navigation host to the kids fragment, moves its
 * pager to the card, and waits for the card to reach a given screen state. settings seeds the
 * child's web profile with categories and domains, plus one web activity. It then taps the card
 * and waits for the settings page inside the feature sheet. The tests check the card's counts,
 * that switching on one category changes only that category in the stored profile, and that adding
 * and deleting sites updates both the stored domains and the list.
 */
package parent.webprotection

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressCardBinding
import app.kids.ui.FeatureDetailBottomSheet
import app.state.ScreenState
import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testing.PaidFamily
import testing.WithBackend
import testing.idleUntil
import testing.tap

/** Web protection: the home card shows blocked of all queries, and its settings reach the service. */
@RunWith(RobolectricTestRunner::class)
class WebProtectionTest : WithBackend() {
    /**
     * Set by each test or by settings and read by profile, so profile works only after one of them
     * has run.
     */
    private lateinit var family: PaidFamily

    /** The web protection card on the home screen, once it shows [state]. */
    private fun card(main: MainActivity, state: ScreenState): WebProtectionFragment {
        var card: WebProtectionFragment? = null
        assertTrue("the card shows $state", idleUntil {
            val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            // Returns false until the navigation host has created the kids fragment, and the poll
            // then tries again.
            val kids = host.childFragmentManager.fragments.filterIsInstance<KidsFragment>().firstOrNull() ?: return@idleUntil false
            if (kids.binding.pager.adapter == null) return@idleUntil false
            // Set only once the adapter exists, because the line above returns early until then.
            // It is set again on every round.
            kids.binding.pager.currentItem = 3 // the person swipes to the last card
            card = kids.childFragmentManager.fragments.filterIsInstance<WebProtectionFragment>().firstOrNull()
            card?.screenState == state
        })
        return card!!
    }

    /** The settings tab that a tap on the card with data opens. */
    private fun settings(categories: String, domains: String): Pair<PaidFamily, WebProtectionSettingsFragment> {
        family = PaidFamily(server).signIn()
        post("parent/child/${family.childId}/web-protection/profiles", "{}") // as adding the child does
        // Edits the profile made by that post directly in the backend store. Categories go under
        // web_filter and domains at the top level, each parsed from the JSON string passed in.
        server.store.children[family.childId]!!.webProfile!!.apply {
            getAsJsonObject("web_filter").add("categories", JsonParser.parseString(categories))
            add("domains", JsonParser.parseString(domains))
        }
        // One unblocked query gives the card data, so it reaches POST_SETUP and the tap opens the
        // settings.
        post("_device/child/${family.childId}/web-activities", """[{"domain":"a.example","blocked":false}]""")
        val main = family.home()
        tap(card(main, ScreenState.POST_SETUP).binding.root)
        var page: WebProtectionSettingsFragment? = null
        assertTrue("the settings tab opens", idleUntil {
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull()
            page = sheet?.childFragmentManager?.fragments?.filterIsInstance<WebProtectionSettingsFragment>()?.firstOrNull()
            page?.view != null
        })
        return family to page!!
    }

    /**
     * Reads the child's web profile straight from the backend store. It throws if the child or the
     * profile is absent.
     */
    private fun profile(): JsonObject = server.store.children[family.childId]!!.webProfile!!

    /**
     * Waits for the row at that position to be bound, then returns its view. The assertion fails
     * the test if the row never appears.
     */
    private fun row(list: RecyclerView, position: Int): View {
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun theCardShowsBlockedOfAllQueries() {
        family = PaidFamily(server).signIn()
        post("_device/child/${family.childId}/web-activities",
            """[{"domain":"a.example","blocked":true},{"domain":"b.example","blocked":false},{"domain":"c.example","blocked":false}]""")
        val card = card(family.home(), ScreenState.POST_SETUP)
        val binding = card.binding as ProgressCardBinding
        // Three queries were seeded and one of them was blocked, so the title shows a total of 3
        // and the subtitle shows 1 blocked.
        assertEquals(card.getString(R.string.lbl_total_domains, 3), binding.titleView.text.toString())
        assertEquals(card.getString(R.string.lbl_blocked, 1), binding.subtitleView.text.toString())
    }

    @Test
    fun theCategoriesAreNamedAndSwitchingOneOnBlocksItForTheChild() {
        val (_, page) = settings(
            """[{"id":"cat-1","name":"gambling","active":false},{"id":"cat-2","name":"dating","active":false}]""", "[]")
        assertTrue(idleUntil { page.categoriesAdapter.itemCount == 2 })
        // The category stored as gambling is shown capitalised.
        assertEquals("Gambling", row(page.binding.rvBlockedWebsiteCategories, 0).findViewById<TextView>(R.id.tvCategory).text.toString())
        tap(row(page.binding.rvBlockedWebsiteCategories, 0).findViewById(R.id.swAllow))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the switch waits 0.2 s for a second change
        // A lambda, so each call reads the categories afresh from the store.
        val categories = { profile().getAsJsonObject("web_filter").getAsJsonArray("categories").map { it.asJsonObject } }
        assertTrue(idleUntil { categories().first { it.get("id").asString == "cat-1" }.get("active").asBoolean })
        // The other category stays off, so the switch changes only its own row.
        assertEquals(false, categories().first { it.get("id").asString == "cat-2" }.get("active").asBoolean)
    }

    @Test
    fun aWebsiteIsDenyListedAndRemoved() {
        val (_, page) = settings("[]", """[{"website":"old.example","active":true}]""")
        val websites = { profile().getAsJsonArray("domains").map { it.asJsonObject.get("website").asString } }
        page.binding.cevWebSite.editText.setText("new.example")
        // Waits for the add button to enable after the text is set. The result is not asserted,
        // and the tap follows either way.
        idleUntil { page.binding.ivAddDomain.isEnabled }
        tap(page.binding.ivAddDomain)
        assertTrue(idleUntil { "new.example" in websites() })
        // Two rows: the old site and the added one.
        assertTrue("the list shows the added site", idleUntil { page.manageSitesAdapter.itemCount == 2 })

        // Row 0 is the site that gets deleted, and the assertions below show it is old.example.
        tap(row(page.binding.rvManageWebSites, 0).findViewById(R.id.ivDelete))
        var dialog: ConfirmationDialog? = null
        assertTrue(idleUntil {
            // Polls until the confirmation dialog is found by its tag and its binding exists.
            dialog = page.childFragmentManager.findFragmentByTag(ConfirmationDialog.TAG) as ConfirmationDialog?
            dialog?.binding != null
        })
        tap(dialog!!.binding!!.positiveButton)
        assertTrue(idleUntil { "old.example" !in websites() })
        // Only the added site is left in the stored domains.
        assertEquals(listOf("new.example"), websites())
        assertTrue("the list drops the deleted site", idleUntil { page.manageSitesAdapter.itemCount == 1 })
    }
}
