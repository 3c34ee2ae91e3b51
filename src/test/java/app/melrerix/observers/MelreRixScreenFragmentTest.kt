package app.melrerix.observers

import app.kids.ui.FeatureDetailBottomSheet
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.PaidFamily
import testing.WithBackend
import testing.idleUntil

/** The offensive-language tab lists the detections that the child's device reported. */
@RunWith(RobolectricTestRunner::class)
class MelreRixScreenFragmentTest : WithBackend() {
    companion object {
        /** A detection as the child's device reports it. */
        fun detection(wordId: String, word: String, app: String, sentence: String) = """{"words":[{"id":"$wordId","word":"$word",
            "isCustom":false,"isIgnored":false,"magnitude":1.0,"timestamp":${System.currentTimeMillis()},"notify":true,
            "notifyStatusChanged":false}],"app_id":"$app","app_data":"$app","offensive_content":"$word","sentence":"$sentence",
            "type":2,"time":${System.currentTimeMillis()}}"""
    }

    @Test
    fun theTabListsTheReportedDetections() {
        val family = PaidFamily(server).signIn()
        post("_device/child/${family.childId}/detections",
            "[${detection("w-1", "idiot", "com.chat", "you idiot")},${detection("w-2", "loser", "com.game", "what a loser")}]")
        val main = family.home()
        assertTrue(idleUntil { main.parentSessionViewModel.selectedChildFlow.value != null })
        // What the offensive-language card does on a tap (FeatureMelreRixFragment.handleFixAction).
        FeatureDetailBottomSheet.newInstance(main.parentSessionViewModel.selectedChildFlow.value!!, "mykids", FeatureUI.OFFENSIVE_LANGUAGE)
            .show(main.supportFragmentManager, "FeatureDetailBottomSheet")
        assertTrue("the tab lists both detections", idleUntil {
            val sheet = main.supportFragmentManager.fragments.filterIsInstance<FeatureDetailBottomSheet>().firstOrNull()
            val tab = sheet?.childFragmentManager?.fragments?.filterIsInstance<MelreRixScreenFragment>()?.firstOrNull()
            tab?.view != null && tab.binding.rvData.adapter?.itemCount == 2
        })
    }
}
