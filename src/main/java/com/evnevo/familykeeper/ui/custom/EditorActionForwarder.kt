/*
 * Editor-action listener that hands each IME action, with its text view, action id and optional
 * key event, to the supplied lambda.
 */
package com.evnevo.familykeeper.ui.custom

import android.view.KeyEvent
import android.widget.TextView

internal class EditorActionForwarder(
    private val onEditorActionListener: (TextView, Int, KeyEvent?) -> Unit,
    private val kind: Int
): TextView.OnEditorActionListener {

    override fun onEditorAction(
        text: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {

        // Both branches make the same call, so kind does not change what is forwarded.
        when (this.kind) {
            0 ->
                this.onEditorActionListener(
                    text,
                    actionId,
                    event
                )

            else ->
                this.onEditorActionListener(
                    text,
                    actionId,
                    event
                )
        }

        // Returning true marks every action as consumed, so the text view skips its default
        // handling.
        return true
    }
}
