/*
 * Click callback that closes the maintenance screen by calling finish, whichever view was clicked.
 */
package app.ui.callbacks

import android.view.View
import com.evnevo.familykeeper.parent.ui.activities.MaintenanceInProgressActivity

class MaintenanceCloseAction(private val activity: MaintenanceInProgressActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.finish()
    }
}
