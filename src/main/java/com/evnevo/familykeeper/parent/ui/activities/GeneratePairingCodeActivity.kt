/*
 * Shows a pairing code for one child and lets the user regenerate it, share a download link or
 * close. setUpViews makes the status bar transparent and reads the child id and name from the
 * intent, stopping early if the id is missing. Otherwise it binds the view model and wires click
 * handlers that log analytics events. It then resets the flow, requests a code and starts three
 * lifecycle-bound collectors. Closing and back press both go through finishWithResult.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.launchRepeatOnLifecycle
import app.extensions.SnackbarUtils
import app.databinding.PairingCodeBinding
import app.state2.LocationUiState
import app.extensions.setOnClick as singleClick
import app.logging.Logger2
import app.ui.callbacks.GeneratePairingCodeActivityBase
import app.ui.callbacks.PairingCodeCollector
import app.ui.callbacks.PairingCodeStateCoroutine
import app.ui.callbacks.PairingCodeSuccessCoroutine
import app.navigation.TextSharer
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.smartlook.android.core.api.Smartlook
import com.smartlook.android.core.api.model.Properties
import javax.inject.Inject

class GeneratePairingCodeActivity : GeneratePairingCodeActivityBase<PairingCodeBinding>() {
    /**
     * While this is null, the share button logs its events but shares nothing.
     */
    var shareLink: String? = null
    val viewModel: GeneratePairingCodeViewModel by viewModels()
    var childId: String = ""
    var childName: String = ""

    @Inject
    lateinit var analytics: AnalyticsHub

    override fun setUpViews() {
        // Clearing translucency and letting the window draw the system bar background makes the
        // transparent status bar color take effect. The layout extends under the bar, and the
        // light flag requests dark status icons.
        window?.let { w ->
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            w.statusBarColor = Color.TRANSPARENT
        }

        intent.extras?.let {
            // Missing extras or missing keys leave both values empty.
            childId = it.getString("ChildId") ?: ""
            childName = it.getString("ChildName") ?: ""
        }

        // This check runs before any binding or request. A screen opened without a child id logs,
        // shows an error snackbar and closes without asking for a code.
        if (childId.isEmpty()) {
            Logger2.error("Child ID required", "CHILD_PAIR_PROCESS")
            SnackbarUtils.show(this, message = getString(R.string.err_no_child), type = LocationUiState.ERROR)
            finish()
            return
        }

        binding.viewModel = viewModel
        viewModel.currentChildName.value = childName

        binding.ivCross.singleClick {
            analytics.logEventWithData(
                EventType.ClickEvent,
                TrackedEvent.AddChildPairX
            )
            finishWithResult()
        }

        binding.tvRegeneratePairingCode.singleClick {
            analytics.logEventWithData(
                EventType.ClickEvent,
                TrackedEvent.GenerateCode
            )
            // This regenerates the code for the same child id that was read from the intent.
            viewModel.requestPairingCode(childId)
        }

        binding.btnShareDownloadLink.singleClick {
            analytics.logEventWithData(
                EventType.ClickEvent,
                TrackedEvent.AddChildSendLink
            )
            Smartlook.instance.trackEvent(
                TrackedEvent.AddChildSendLink.name, Properties()
                    .putString("eventname", EventType.ClickEvent.name)
                    .putString("type", TrackedEvent.AddChildSendLink.name)
            )
            shareLink?.let {
                TextSharer.share(
                    this,
                    getString(R.string.lbl_familykeeper),
                    getString(R.string.msg_share_link_body, it)
                )
            }
        }

        viewModel.resetFlow()
        viewModel.requestPairingCode(childId)

        // Each collector runs in its own coroutine while the activity is at least STARTED and
        // restarts each time it returns to that state.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            PairingCodeStateCoroutine(this@GeneratePairingCodeActivity).observe()
        }

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            PairingCodeSuccessCoroutine(this@GeneratePairingCodeActivity).observe()
        }

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) {
            PairingCodeCollector(this@GeneratePairingCodeActivity).observe()
        }

        // The impression goes to both the analytics hub and Smartlook, once per setUpViews call
        // that passes the child id check.
        analytics.logEventWithData(
            EventType.ImpressionEvent,
            TrackedEvent.AddChildPair
        )
        Smartlook.instance.trackEvent(
            TrackedEvent.AddChildPair.name, Properties()
                .putString("eventname", EventType.ImpressionEvent.name)
                .putString("type", TrackedEvent.AddChildPair.name)
        )

    }

    /**
     * The caller always gets RESULT_OK with RequestCode 306, whether or not a code was shared.
     */
    fun finishWithResult() {
        val resultIntent = Intent()
        resultIntent.putExtra("RequestCode", 306)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The default back handling is replaced so the result is set before the activity finishes.
     */
    override fun onBackPressed() {
        finishWithResult()
    }
}
