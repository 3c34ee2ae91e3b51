/*
 * On a click, asks the in-app update manager for the current app update info and hands a
 * successful result to UpdateStatusHandler.
 */
package app.ui.callbacks

import android.view.View
import app.common.UpdateStatusHandler
import com.evnevo.familykeeper.parent.ui.activities.MaintenanceInProgressActivity

class MaintenanceUpdateClickListener(private val activity: MaintenanceInProgressActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.inAppUpdates.appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateStatusHandler(activity.inAppUpdates))
    }
}
