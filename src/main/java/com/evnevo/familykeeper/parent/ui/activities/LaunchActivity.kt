package com.evnevo.familykeeper.parent.ui.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import app.ui.callbacks.LaunchActivityBase
import app.ui.callbacks.LaunchIntentCoroutine
import app.ui.callbacks.LaunchObserverCoroutine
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
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var progressView: View
    private val viewModel: LaunchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is set up before super.onCreate
        val splashScreen: n0.f_2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            n0.d_2(this)
        } else {
            n0.f_2(this)
        }

        splashScreen.a()

        super.onCreate(savedInstanceState)

        splashScreen.b {
            true
        }

        // The layout must be set before findViewById, or the lookup finds nothing and progressView
        // cannot be assigned.
        setContentView(R.layout.activity_launch)
        progressView = findViewById(R.id.loadingLayout)

        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED, LaunchObserverCoroutine(this, null))
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED, LaunchIntentCoroutine(this, null))
    }
}
