package app.ui.callbacks

import android.view.KeyEvent
import android.view.View

/**
 * Editor action of a CustomErrorEditTextView: the view, the action id and the key event.
 */
typealias EditorActionListener = (View?, Int, KeyEvent?) -> Unit
