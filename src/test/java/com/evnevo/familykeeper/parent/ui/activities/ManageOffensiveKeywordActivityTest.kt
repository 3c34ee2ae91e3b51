/*
 * Drives ManageOffensiveKeywordActivity for one child of a signed-in PaidFamily. One word is
 * posted to the service first. The screen opens with the child's id as the ChildId extra and must
 * list that word. A word typed and submitted has to reach the child's words at the server and
 * appear in the list. Tapping its chip opens a ConfirmationDialog, and confirming removes the word
 * from both. Once the undo snackbar's time has passed, the word must not come back. Two lambdas
 * re-read the adapter and the server's store on each poll, so every check sees current data.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import com.evnevo.familykeeper.parent.db.entity.OffensiveKeyword
import com.evnevo.familykeeper.parent.ui.fragments.dialogs.ConfirmationDialog
import com.evnevo.familykeeper.parentalcontrol.parents.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import testing.waitFor
import java.time.Duration

/** Managing a child's keywords: the service's and the parent's words are listed, and an added or deleted word reaches the service. */
@RunWith(RobolectricTestRunner::class)
class ManageOffensiveKeywordActivityTest : WithBackend() {
    @Test
    fun aKeywordIsAddedAndDeleted() {
        val family = PaidFamily(server).signIn()
        // The service's word list holds only this entry, so the first check expects exactly one
        // listed word.
        post("_service/offensive-words", """[{"text":"idiot","notify":true,"magnitude":1.0,"language":"en"}]""")
        val screen = server.openBeforeItAnswers {
            Robolectric.buildActivity(ManageOffensiveKeywordActivity::class.java,
                Intent(family.app, ManageOffensiveKeywordActivity::class.java).putExtra("ChildId", family.childId)).setup().get()
        }
        // Reads the keywords out of the adapter's currentList; gives an empty list while no
        // adapter is set.
        val listed = { (0 until (screen.keywordAdapter?.itemCount ?: 0)).map { (screen.keywordAdapter!!.currentList[it] as OffensiveKeyword).keyword } }
        // The words the server stores for this child, read by their text field.
        val words = { server.store.children[family.childId]!!.words.values.map { it.get("text").asString } }
        // idleUntil returns false on timeout, and the message names the step that did not happen.
        assertTrue("the service's word is listed", idleUntil { listed() == listOf("idiot") })

        screen.binding.emailInput.editText.requestFocus() // the person types into the field
        screen.binding.emailInput.editText.setText("stupid")
        tap(screen.binding.submitButton)
        assertTrue("the word reaches the service", idleUntil { "stupid" in words() })
        assertTrue("the added word is shown", idleUntil { "stupid" in listed() })

        val list = screen.binding.stateBinding.recyclerView
        // The row is looked up each turn: the screen puts a new adapter in place on every list it shows.
        val row = waitFor { list.findViewHolderForAdapterPosition(listed().indexOf("stupid"))?.itemView }
        assertNotNull(row)
        // Tapping the word's chip asks for its deletion.
        tap(row!!.findViewById<View>(R.id.chpKeyWord))
        var dialog: ConfirmationDialog? = null
        // The dialog is looked up by its TAG and kept in dialog; its binding is null until its
        // view exists, hence the wait on binding.
        assertTrue("the delete is asked", idleUntil {
            dialog = screen.supportFragmentManager.findFragmentByTag(ConfirmationDialog.TAG) as ConfirmationDialog?
            dialog?.binding != null
        })
        // Confirms the deletion.
        tap(dialog!!.binding!!.positiveButton)
        assertTrue("the word is gone from the service", idleUntil { "stupid" !in words() })
        assertTrue("the word is gone from the list", idleUntil { "stupid" !in listed() })
        // The undo snackbar times out untouched: the word stays deleted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // A short bound of 100 is used, since this check has to run to its end to pass.
        assertFalse("the word comes back", idleUntil(100) { "stupid" in words() })
    }
}
