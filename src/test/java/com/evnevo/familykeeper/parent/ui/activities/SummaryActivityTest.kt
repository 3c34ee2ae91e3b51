/*
 * Seeds the backend with one offensive word and three detections of it: two from one app, and one
 * from another app dated a minute earlier. It then opens the summary screen for the child as a
 * deep link would. It waits for one section per app, checks each section's word count, then flips
 * the word's notify switch in the first section. Finally it waits until the backend's stored copy
 * of the word has notify set to false.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import app.melrerix.observers.MelreRixScreenFragmentTest.Companion.detection
import app.summary.SummaryParentAdapter
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.PaidFamily
import testing.WithBackend
import testing.idleUntil
import testing.openBeforeItAnswers
import testing.tap
import java.time.Duration

/** The words summary: detected words grouped by the app they came from, and a word's alerts switched off reach the service. */
@RunWith(RobolectricTestRunner::class)
class SummaryActivityTest : WithBackend() {
    @Test
    fun wordsAreGroupedByAppAndAWordsAlertsSwitchOff() {
        val family = PaidFamily(server).signIn()
        post("_service/offensive-words", """[{"text":"idiot","notify":true,"magnitude":1.0,"language":"en"}]""")
        // The detections must name the word's id, so the id is read back from the first entry of
        // the defaults array in the child's word list.
        val wordId = JsonParser.parseString(call("GET", "parent/child/${family.childId}/offensive-words")).asJsonObject
            .getAsJsonArray("defaults")[0].asJsonObject.get("id").asString
        // The com.game detection is a minute older than the two com.chat ones, which is what puts
        // its section second in the order asserted below.
        post("_device/child/${family.childId}/detections", "[${detection(wordId, "idiot", "com.chat", "you idiot")}," +
            "${detection(wordId, "idiot", "com.chat", "idiot!")},${detection(wordId, "idiot", "com.game", "idiot", System.currentTimeMillis() - 60_000)}]")
        val screen = server.openBeforeItAnswers {
            Robolectric.buildActivity(SummaryActivity::class.java, Intent(family.app, SummaryActivity::class.java)
                .putExtra("ChildId", family.childId).putExtra("SUMMARY_FROM_DEEPLINK", true)).setup().get()
        }
        assertTrue("one section per app, the newest detection's first", idleUntil { screen.adapter.itemCount == 2 })
        // Each section holds a single word, whose count is the number of detections from that app:
        // 2 for com.chat and 1 for com.game.
        assertEquals(listOf("com.chat" to 2L, "com.game" to 1L),
            screen.adapter.currentList.map { it.section.sectionTitle to it.detectedWords.single().count })

        val sections = screen.binding.recyclerView
        assertTrue(idleUntil { sections.findViewHolderForAdapterPosition(0) != null })
        // Each section row holds its own nested list of words. The switch tapped below is in the
        // first word row of the first section.
        val words = (sections.findViewHolderForAdapterPosition(0) as SummaryParentAdapter.SectionViewHolder).binding.recyclerView
        assertTrue(idleUntil { words.findViewHolderForAdapterPosition(0) != null })
        tap(words.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.swNotify))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the switch waits 0.2 s for a second change
        assertTrue("the service stops alerting on the word", idleUntil {
            server.store.children[family.childId]!!.words[wordId]!!.get("notify").asBoolean == false
        })
    }
}
