/*
 * Shows a progress screen while a key sync runs, and switches to a retry message and button when
 * it fails. setUpViews starts three collectors that run only while the activity is STARTED, then
 * launches syncKey in the view model's scope and an FCM token sync in the application scope, so
 * that sync is not tied to this screen. The collectors drive the screen through showWaiting and
 * showRetryError, and the activity serves as its own click handler.
 */
package com.evnevo.familykeeper.parent.ui.activities

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.KeySyncActivityBase
import app.ui.callbacks.observeMainSettings
import app.ui.callbacks.observeKeySyncState
import app.ui.callbacks.KeySyncStateCollector
import com.evnevo.familykeeper.parent.ui.vms.KeySyncViewModel
import com.evnevo.familykeeper.parent.ui.vms.MainViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProgressBaseBinding
import app.parent.repos.SubscriptionRepository
import app.extensions.hide as gone
import app.extensions.launchInApplicationScope
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setSafeClickListener
import app.extensions.setVisible as visible
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.parent.repos.TokenRepository as DeviceConfigRepository
import app.parent.repos.FcmRegistrationRepository
import app.parent.repos.fcmTokenSync

@AndroidEntryPoint
class KeySyncActivity : KeySyncActivityBase<ProgressBaseBinding>(), (View) -> Unit {

    @Inject
    lateinit var keySyncHelper: SubscriptionRepository

    @Inject
    lateinit var fcmRegistrationRepository: FcmRegistrationRepository

    @Inject
    lateinit var configRepository: DeviceConfigRepository

    val keySyncViewModel: KeySyncViewModel by viewModels()
    /**
     * Without `by`, this holds the Lazy itself, so the MainViewModel is only created when .value
     * is read.
     */
    val mainViewModel = viewModels<MainViewModel>()

    override fun setUpViews() {
        binding.actionButton.setSafeClickListener(this)

        launchRepeatOnLifecycle(
            state = Lifecycle.State.STARTED
        ) { observeKeySyncState() }

        launchRepeatOnLifecycle(
            state = Lifecycle.State.STARTED
        ) { observeMainSettings() }

        // Each block restarts whenever the activity returns to STARTED and is cancelled when it
        // drops below that state.
        launchRepeatOnLifecycle(
            state = Lifecycle.State.STARTED
        ) { KeySyncStateCollector(this@KeySyncActivity).collect() }

        val model = keySyncViewModel
        model.viewModelScope.launch { model.syncKey() }

        val repository = fcmRegistrationRepository
        // The token sync runs in the application scope, so leaving this screen does not cancel it.
        launchInApplicationScope { fcmTokenSync(repository) }
    }

    override fun invoke(view: View) {
        // Only a view with id btnRetry starts a new sync; clicks from any other view are ignored.
        if (view.id == R.id.btnRetry) {
            val model = keySyncViewModel
            model.viewModelScope.launch { model.syncKey() }
        }
    }

    /**
     * This state and showWaiting are mirror images: each sets the message and shows either the
     * action button or the progress indicator, hiding the other.
     */
    fun showRetryError(text: String) {
        binding.messageText.text = text
        binding.actionButton.visible(true)
        binding.progressIndicator.hide()
    }

    fun showWaiting(text: String) {
        binding.actionButton.gone()
        binding.messageText.text = text
        binding.progressIndicator.visible(true)
    }
}
