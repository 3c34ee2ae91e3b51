/*
 * Sets up the launch screen: it installs the splash screen, inflates the launch layout and keeps
 * the loading view, then starts collecting launch state and handling the launch intent while the
 * activity is started.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ui.callbacks.LaunchActivityBase
import app.ui.callbacks.handleLaunchIntent
import app.ui.callbacks.observeLaunchState
import com.evnevo.familykeeper.parent.ui.vms.LaunchViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.di.ParentSessionViewModel
import app.extensions.launchRepeatOnLifecycle
import javax.inject.Inject

class LaunchActivity: LaunchActivityBase() {
    companion object {
        const val INITIAL_STATE = 0
    }

    @Inject
    lateinit var dependency: ParentSessionViewModel
    lateinit var progressView: View
    /**
     * viewModels() creates this lazily on first access and keeps it in the activity's
     * ViewModelStore, so it survives configuration changes.
     */
    val viewModel: LaunchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is set up before super.onCreate
        val splashScreen = installSplashScreen()

        super.onCreate(savedInstanceState)

        // The condition returns true unconditionally, so this condition never lets the splash
        // screen go.
        splashScreen.setKeepOnScreenCondition {
            true
        }

        setContentView(R.layout.activity_launch)
        // This lookup searches the layout set just above, so it must come after setContentView.
        progressView = findViewById(R.id.loadingLayout)

        // Observing state and handling the intent use separate calls, so they are started
        // independently, each tied to the STARTED state.
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) { observeLaunchState() }
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) { handleLaunchIntent() }
    }
}
