package app.di

import android.view.View
import parent.webprotection.WebProtectionFragment

/**
 * A tap on the web protection card runs the action of the state the card shows.
 */
class ViewClickHandler(
    private val fragment: WebProtectionFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.handleScreenAction()
    }
}
