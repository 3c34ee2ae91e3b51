/*
 * Opens the key sync screen from the welcome screen and finishes the welcome screen, as a
 * no-argument callback.
 */
package app.ui.callbacks

import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity
import app.navigation.launch

internal class OpenKeySyncAction(
    private val activity: WelcomeActivity,
) : () -> Unit {
    override fun invoke(){
        KeySyncActivity::class.launch(activity, finishCurrent = true)
    }
}
