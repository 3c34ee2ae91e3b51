/*
 * Resumes an update from a fresh AppUpdateInfo according to the updater's last flow type. After a
 * flexible flow it shows the restart snackbar once the install status is downloaded (11). After an
 * immediate flow it restarts that flow while an update is available (2) or already in progress
 * (3).
 */
package app.common

import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateStatusHandler(private val updater: InAppUpdater) :
    Function1<AppUpdateInfo, Unit> {

    override fun invoke(info: AppUpdateInfo) {
        if (updater.updateType == 0) {
            if (info.installStatus() == 11) {
                updater.showUpdateDownloadedSnackbar()
            }
        } else if (updater.updateType == 1) {
            if (info.updateAvailability() == 3 || info.updateAvailability() == 2) {
                updater.startUpdate(info, 1)
            }
        }
    }
}
