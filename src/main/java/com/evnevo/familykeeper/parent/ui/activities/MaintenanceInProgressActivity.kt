/*
 * Shows a maintenance screen that can offer an app update. setUpViews builds an InAppUpdater from
 * the stored release-date preference and the launcher field, shows the upgrade button only when
 * the launching intent asks for it, and wires the close icon and the update button to their
 * handlers. onDestroy unregisters that updater from its own update manager, so setUpViews must
 * have run first.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import app.common.InAppUpdater
import app.databinding.UpgradeFeatureBinding
import app.extensions.ViewUtils
import app.ui.callbacks.AbstractMaintenanceActivity
import app.ui.callbacks.MaintenanceCloseAction
import app.ui.callbacks.MaintenanceUpdateClickListener

class MaintenanceInProgressActivity : AbstractMaintenanceActivity<UpgradeFeatureBinding>() {
    
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity is started; the result callback is empty, so the outcome of the update flow is
     * ignored here.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

    lateinit var inAppUpdates: InAppUpdater


    override fun setUpViews() {
        inAppUpdates = InAppUpdater(
            this,
            0,
            prefs.getString("pref_ana_new_release_date"),
            intentSenderLauncher
        )

        // With no extras at all, the button keeps the visibility from the layout; with extras but
        // no flag, the default of false hides it.
        intent.extras?.let {
            binding.button.visibility =
                if (it.getBoolean("EXTRAS_SHOW_UPGRADE_BUTTON", false)) View.VISIBLE else View.GONE
        }

        ViewUtils.setClickListener(binding.iconView, MaintenanceCloseAction(this))
        ViewUtils.setClickListener(binding.button, MaintenanceUpdateClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lateinit updater throws if setUpViews never ran.
        inAppUpdates.appUpdateManager.unregisterListener(inAppUpdates)
    }

}
