/*
 * Opens the main screen from the welcome screen and finishes the welcome screen, as a no-argument
 * callback.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.MainActivity
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import app.navigation.launch

internal class OpenMainActivityAction(
    private val activity: WelcomeActivity,
) : () -> Unit {
    override fun invoke(){
        MainActivity::class.launch(activity, finishCurrent = true)
    }
}
