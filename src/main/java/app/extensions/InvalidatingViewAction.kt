/*
 * Runs the wrapped view action, then asks the view to redraw.
 */
package app.extensions

import android.view.View

class InvalidatingViewAction(val action: (View) -> Unit): (View) -> Unit {
    override fun invoke(view: View) {
        action(view)
        view.invalidate()
    }
}
