/*
 * Shows a screen whose button opens the device date settings, and closes itself once the clock is
 * in sync. The check runs in onResume, so coming back from the settings screen re-checks the clock
 * and finishes the activity when ClockSync reports it in sync.
 */
package com.evnevo.familykeeper.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.common.BaseActivity
import app.common.ClockSync
import app.databinding2.ActivitySyncTimeBinding
import app.extensions.ViewUtils.setOnClick
import app.resources.LayoutRes
import lornefen.OpenDateSettingsAction

class BaseTimeSyncActivity : BaseActivity() {
    override fun startTimeSyncActivity() {

    }

    lateinit var binding: ActivitySyncTimeBinding
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutRes.activity_sync_time)
        binding.lifecycleOwner = this

        setOnClick(binding.btnOpenSettings, OpenDateSettingsAction(this))

        // The result callback is empty, so no settings result is read here; onResume re-checks the
        // clock instead.
        settingsLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {}
    }

    override fun onResume() {
        super.onResume()
        if (ClockSync.isClockInSync()) {
            finish()
        }
    }
}
