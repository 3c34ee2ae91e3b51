package app.core

import android.view.View

/**
 * Used as a placeholder click action; invoking it has no effect.
 */
object NoOpViewClick : (View) -> Unit {
    override fun invoke(it: View) {
        // no view clicked for you
    }
}
