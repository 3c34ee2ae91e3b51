/*
 * Asks Google Play for a newer app version when constructed and starts either an immediate flow
 * (type 1) or a flexible flow (type 0), sending the flow's activity result to updateLauncher. A
 * priority 5 update goes immediate when Play allows it. Other updates go immediate only once they
 * are at least staleDays old, measured by Play's staleness or, if Play gives none, from
 * updateDate. It also listens for install states, and when a flexible download completes it shows
 * a snackbar whose restart action installs the update. updateType records the last flow started,
 * so UpdateStatusHandler can resume it.
 */
package app.common

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.extensions.SnackbarUtils
import app.logging.Logger
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.state2.LocationUiState
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class InAppUpdater(
    val activity: Activity,
    staleDays: Int,
    updateDate: String,
    val updateLauncher: ActivityResultLauncher<IntentSenderRequest>
) : InstallStateUpdatedListener {
    val appUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * Holds 0 until a flow starts, then the type of the last flow started.
     */
    var updateType = 0

    init {

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(MultiSuccessHandler(0) { response: Any? ->
            val intent = response as AppUpdateInfo
            if (intent.updateAvailability() == UPDATE_AVAILABLE) {
                val priority = intent.updatePriority()
                Logger.debug("Update is available with priority $priority", "IN_APP_UPDATE")

                // A priority 5 update whose immediate flow is not allowed starts no flow at all.
                if (priority == 5) {
                    val options = AppUpdateOptions.defaultOptions(1)
                    if (intent.isUpdateTypeAllowed(options))
                        startUpdate(intent, 1)
                } else {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    var updateDateMillis: Long = 0
                    try {
                        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                        // A parse failure leaves updateDateMillis at 0, so daysPast counts days
                        // since the epoch and meets any staleDays below that count.
                        updateDateMillis = dateFormat.parse(updateDate)?.time ?: 0
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    val daysPast =
                        (System.currentTimeMillis() - updateDateMillis) / (1000 * 60 * 60 * 24)
                    var stalenessDays = intent.clientVersionStalenessDays()
                    // For example, with staleDays 7, no staleness from Play and daysPast 9, 9 >=
                    // 7, so the immediate flow is tried.
                    stalenessDays = stalenessDays ?: daysPast.toInt()
                    val updateNow = stalenessDays >= staleDays
                    if (updateNow) {
                        val options = AppUpdateOptions.defaultOptions(1)
                        if (intent.isUpdateTypeAllowed(options)) {
                            startUpdate(
                                intent,
                                1
                            )
                        } else {
                            startUpdate(intent, 0)
                        }
                    } else {
                        startUpdate(intent, 0)
                    }
                }
            }
        })

        // Registering lets onStateUpdate receive install states for the flexible download.
        appUpdateManager.registerListener(this)
    }

    fun startUpdate(intent: AppUpdateInfo, type: Int) {
        // Hands the update flow's intent to the registered result launcher.
        val starter = IntentSenderForResultStarter { intentSender, _, fillInIntent, flagsMask, flagsValues, _, _ ->
            updateLauncher.launch(
                IntentSenderRequest.Builder(intentSender)
                    .setFillInIntent(fillInIntent)
                    .setFlags(flagsValues, flagsMask)
                    .build()
            )
        }

        // The request code is not used: the starter hands the result to updateLauncher.
        appUpdateManager.startUpdateFlowForResult(
            intent, type, starter, 0
        )
        updateType = type
    }

    override fun onStateUpdate(installState: InstallState) {
        // After the update is downloaded, ask the user to restart the app.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateDownloadedSnackbar()
        }
    }

    fun showUpdateDownloadedSnackbar() {
        SnackbarUtils.show(activity,
            activity.getString(R.string.msg_in_app_update_downloaded),
            Snackbar.LENGTH_INDEFINITE,
            LocationUiState.INFO,
            activity.getString(R.string.lbl_restart),
            RestartAction()
        )
    }

    /**
     * Both Boolean arguments are ignored; any invocation completes the update.
     */
    inner class RestartAction : Function2<Boolean, Boolean, Unit> {
        override fun invoke(p1: Boolean, p2: Boolean) {
            // Triggers the completion of the update of the app for the flexible flow.
            appUpdateManager.completeUpdate()
        }
    }


    companion object {
        /**
         * Play's availability code for an update that can be installed.
         */
        const val UPDATE_AVAILABLE = 2
    }

}
