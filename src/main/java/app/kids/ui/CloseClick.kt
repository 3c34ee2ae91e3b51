package app.kids.ui

import android.view.View

/**
 * The child action sheet's back button: closes the sheet without an action.
 */
internal class CloseClick(private val sheet: ChildActionSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
    }
}
