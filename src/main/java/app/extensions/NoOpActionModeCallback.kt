/*
 * Declines to start any action mode, because onCreateActionMode returns false. The remaining
 * callbacks do nothing.
 */
package app.extensions

import android.view.ActionMode
import android.view.MenuItem

class NoOpActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: android.view.Menu?) = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: android.view.Menu?) = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
