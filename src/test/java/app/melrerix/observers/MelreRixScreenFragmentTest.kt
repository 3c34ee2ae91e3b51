/*
 * Follows offensive-language detections from the backend to the screen. detection builds one
 * report in the device's JSON shape. Two reports are posted for a paid family, and the home screen
 * is opened. idleUntil then repeats each lookup: first until the card's state is DATA_AVAILABLE,
 * then until the bottom sheet's tab lists both rows, then until the tab's own feature fragment has
 * data. Tapping that fragment's second button must start SummaryActivity, which is checked through
 * the next intent main tried to start.
 */
package app.melrerix.observers

import app.kids.ui.FeatureDetailBottomSheet
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment
import features.FeatureUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.PaidFamily
import testing.WithBackend
import testing.allFragments
import testing.idleUntil
import testing.nextScreen
import testing.tap

/** The offensive-language card shows the child's detections; a tap opens the tab that lists them, whose "see more" opens the words summary. */
@RunWith(RobolectricTestRunner::class)
class MelreRixScreenFragmentTest : WithBackend() {
    companion object {
        /** A detection as the child's device reports it. */
        fun detection(wordId: String, word: String, app: String, sentence: String, time: Long = System.currentTimeMillis()) = """{"words":[{"id":"$wordId","word":"$word",
            "isCustom":false,"isIgnored":false,"magnitude":1.0,"timestamp":$time,"notify":true,
            "notifyStatusChanged":false}],"app_id":"$app","app_data":"$app","offensive_content":"$word","sentence":"$sentence",
            "type":2,"time":$time}"""
    }

    @Test
    fun theCardOpensTheTabOfTheReportedDetectionsAndSeeMoreTheSummary() {
        val family = PaidFamily(server).signIn()
        post("_device/child/${family.childId}/detections",
            "[${detection("w-1", "idiot", "com.chat", "you idiot")},${detection("w-2", "loser", "com.game", "what a loser")}]")
        val main = family.home()
        var card: FeatureMelreRixFragment? = null
        assertTrue("the card shows the detections", idleUntil {
            val kids = main.supportFragmentManager.allFragments().filterIsInstance<KidsFragment>().firstOrNull()
            // Returns false until the kids fragment has its view and pager adapter, so the loop
            // retries instead of touching an unready binding.
            if (kids?.view == null || kids.binding.pager.adapter == null) return@idleUntil false
            kids.binding.pager.currentItem = 2 // the person swipes to the card
            // Looked up again each round after the page is set, so a card created later is still
            // found.
            card = kids.childFragmentManager.fragments.filterIsInstance<FeatureMelreRixFragment>().firstOrNull()
            card?.uiState == FeatureUiState.DATA_AVAILABLE
        })
        tap(card!!.binding.root)
        var tab: MelreRixScreenFragment? = null
        assertTrue("the tab lists both detections", idleUntil {
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull()
            tab = sheet?.childFragmentManager?.fragments?.filterIsInstance<MelreRixScreenFragment>()?.firstOrNull()
            // Two rows match the two posted detections.
            tab?.view != null && tab!!.binding.rvData.adapter?.itemCount == 2
        })
        // The second button is tapped only after the feature fragment reports data.
        assertTrue(idleUntil { tab!!.featureFragment.uiState == FeatureUiState.DATA_AVAILABLE })
        tap(tab!!.featureFragment.binding.secondButton)
        assertEquals(SummaryActivity::class.java.name, nextScreen(main)?.component?.className)
    }
}
