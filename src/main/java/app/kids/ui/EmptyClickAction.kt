/*
 * Click handler that ignores the clicked view and does nothing.
 */
package app.kids.ui

import android.view.View

internal object EmptyClickAction : (View) -> Unit {
    override fun invoke(p1: View) = Unit
}
