/*
 * Runs the screen for pairing a child's device. It draws edge to edge under a transparent status
 * bar and picks the first pairing UI state from the "DeepLink" extra and an A/B test. It then
 * starts two collectors. showPairingDialog shows a non-cancelable pairing code dialog whose
 * completion goes to onFinish. onFinish returns request code 306, while cancelling from the code
 * fragment reopens the dialog with a close button for the child named in the extras.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment
import com.evnevo.familykeeper.parent.ui.vms.GeneratePairingCodeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.launchRepeatOnLifecycle
import app.kids.ui.ChildPairingFragment
import app.kids.ui.PairingCodeFragment
import app.ui.callbacks.AbstractChildPairingActivity
import app.ui.callbacks.ChildPairingObserver
import app.ui.callbacks.PairingStateCollector
import app.databinding.FragmentContainerSingleBinding
import utils.tagOf as tagName

@AndroidEntryPoint
class ChildPairingActivity : AbstractChildPairingActivity<FragmentContainerSingleBinding>(), ChildPairingCodeFragment.PairingListener, ChildPairingFragment.Listener {
    lateinit var navController: NavController
    val viewModel by viewModels<GeneratePairingCodeViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setUpViews() {
        window.apply {
            // Clear the translucent status bar flag
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // Add the drawsStatusBarBackground flag
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Let the window extend beyond the screen
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // Fullscreen layout lets the content draw under the status bar, and the light status bar
        // flag makes its icons dark.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Color 0 is fully transparent, so the content shows through the status bar.
        window.statusBarColor = 0

        // The cast throws if the container view holds no NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as NavHostFragment
        navController = navHostFragment.findNavController()

        viewModel.run {
            // A missing extra, or a missing key, counts as false.
            val showCloseButton = intent.extras?.getBoolean("DeepLink", false) ?: false
            // True only if test info exists and its variation is "BASE_LINE"; when no test info is
            // found, this is false.
            val isBaseline = abTestManager.loadTestInfo("ana_ab_child_connect_guide")
                ?.let { "BASE_LINE" == it.variationName } ?: false
            // Loading is chosen only when both flags are false; for example, a deep link outside
            // the baseline still starts in Error.
            val uiState = if (!showCloseButton && !isBaseline) {
                GeneratePairingCodeViewModel.PairingUiState.Loading
            } else {
                GeneratePairingCodeViewModel.PairingUiState.Error
            }
            this.uiState.value = uiState
        }
        viewModel.resetFlow()
        // The pairing state collector is tied to CREATED, while the observer below is tied to
        // STARTED.
        launchRepeatOnLifecycle(this@ChildPairingActivity, Lifecycle.State.CREATED) { PairingStateCollector(this@ChildPairingActivity).collect() }
        launchRepeatOnLifecycle(this@ChildPairingActivity, Lifecycle.State.STARTED) { ChildPairingObserver(this@ChildPairingActivity).observe() }
    }

    fun showPairingDialog(
        childId: String,
        childName: String,
        showCloseButton: Boolean
    ) {
        val factory = PairingCodeFragment.Factory
        // The dialog receives the code currently held by pairingFlowManager, and its callback ends
        // the activity through onFinish.
        val fragment = factory.newInstance(childId, childName, viewModel.pairingFlowManager.pairingCode, showCloseButton) {
            onFinish()
        }
        // The dialog is not cancelable, so it cannot be dismissed by back or outside touch.
        // Completion goes through onFinish.
        fragment.isCancelable = false
        fragment.show(supportFragmentManager, tagName(factory))
    }

    override fun onFinish() {
        val result = Intent().apply {
            // Request code 306 tells the caller that pairing finished, and it is always sent with
            // RESULT_OK.
            putExtra("RequestCode", 306)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onPairingCodeReady(childId: String) {
        viewModel.run {
            // The running countdown is stopped before a new code is requested.
            countDownTimer?.cancel()
            // Although this is named as a ready callback, it asks the view model for a fresh code
            // for the given child.
            requestPairingCode(childId)
        }
    }

    override fun onPairingCancelled() {
        // Missing extras become empty strings, and the dialog is reopened with its close button
        // shown.
        val cId = intent.extras?.getString("ChildId") ?: ""
        val cName = intent.extras?.getString("ChildName") ?: ""
        showPairingDialog(cId, cName, true)
    }
}
