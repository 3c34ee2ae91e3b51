/*
 * Runs the parent-side screen-time feature card for the selected child. The card switches among
 * loading, not-paired, no-permission, no-subscription, no-data and loaded views. initViews starts
 * three collectors tied to the lifecycle. showState records the current state and shows one panel
 * while hiding the rest. Taps reach handleAction in the companion, which branches on the stored
 * state to start child setup, ask for permission, open subscriptions or open the feature detail
 * sheet. In onCreate, block, alert and time-limit results become jobs on the shared
 * ScreenTimeViewModel, and each new job replaces any that is still running.
 */
package com.evnevo.familykeeper.parent.ui.fragments.screentime

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.databinding.ScreenTimeBinding2 as FragmentScreenTimeBinding
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI as FeatureType
import feature.ScreenTimeState
import app.kids.ui.PermissionRequestFragment
import app.kids.ui.FeatureDetailBottomSheet
import app.parent.coroutines.AppAlertSetter
import app.parent.coroutines.blockOrUnblockApp
import app.parent.coroutines.TimeLimitSetter
import app.screentime.FragmentCloseClickListener
import app.screentime.FragmentDismissClickListener
import app.screentime.FragmentOpenClickListener
import app.screentime.ChildPermissionObserverCoroutine
import app.screentime.FragmentUserStateObserverCoroutine
import app.screentime.screenTimeStateCollector
import screentime.ScreenTimeBaseFragment
import app.extensions.hide
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setClickListener
import app.extensions.setVisible as show
import app.extensions.EventBundles.runIfFragmentActive as withActivity
import app.navigation.openActivity as launchActivity
import utils.tagOf
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.common.ViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The base class inflates the view binding through the FragmentScreenTimeBinding::inflate
 * reference passed to its constructor.
 */
class FeatureScreenTimeFragment : ScreenTimeBaseFragment<FragmentScreenTimeBinding>(FragmentScreenTimeBinding::inflate) {

    /**
     * Scoped to the activity, so updateJob and its running work are shared with other fragments of
     * the same activity and outlive this fragment's view.
     */
    val screenTimeViewModel: ScreenTimeViewModel by activityViewModels()

    val kidsViewModel: KidsViewModel by activityViewModels()

    /**
     * When true, initViews attaches no click listeners, and canShowFeature passes even without
     * permission. It has to be set before initViews runs to take effect there.
     */
    var isPreview = false
    /**
     * Read by both canShowFeature and handleAction. It is false until set, so a fresh fragment is
     * treated as lacking permission.
     */
    var hasPermission = false

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * This child's id is sent with every block, alert and time-limit request, and with
     * selectChild.
     */
    var childId = ""

    var childName = ""

    val spanCount = 14

    /**
     * Starts as DATA_LOADING, so a tap before the first showState call does nothing in
     * handleAction. It should change only through showState, so that it matches the visible panel.
     */
    var state: ScreenTimeState = ScreenTimeState.DATA_LOADING

    override fun initViews() {
        // The state collector runs whenever the fragment is at least CREATED. The two observers
        // below run only while it is STARTED, and they restart each time it returns to the
        // foreground.
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) { screenTimeStateCollector() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { ChildPermissionObserverCoroutine(this@FeatureScreenTimeFragment)() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { FragmentUserStateObserverCoroutine(this@FeatureScreenTimeFragment)() }
        // In preview mode the buttons and root get no listeners, so taps on the card do nothing.
        if (!isPreview) {
            binding.primaryButton.setClickListener(FragmentOpenClickListener(this))
            binding.secondaryButton.setClickListener(FragmentCloseClickListener(this))
            binding.root.setClickListener(FragmentDismissClickListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate rather than with the view, so results
        // delivered after the fragment is recreated are still received.
        setFragmentResultListener("BlockAppRequest") { _, bundle ->
            val model = screenTimeViewModel
            val appId = bundle.getString("appId", "")
            // A missing action flag reads as false.
            val positive = bundle.getBoolean("ExtraActionPositive", false)
            // Only one app action runs at a time
            model.updateJob?.cancel()
            // The job is launched in viewModelScope, not the fragment's scope, so leaving the
            // screen does not abort it. Only a newer request or the view model being cleared stops
            // it.
            model.updateJob = model.viewModelScope.launch(Dispatchers.IO) {
                model.blockOrUnblockApp(childId, appId, positive)
            }
        }

        setFragmentResultListener("AlertAppRequest") { _, bundle ->
            val model = screenTimeViewModel
            val appId = bundle.getString("appId", "")
            val positive = bundle.getBoolean("ExtraActionPositive", false)
            // This shares model.updateJob with the block and time-limit requests, so any new app
            // action cancels whichever of the three is still running.
            model.updateJob?.cancel()
            model.updateJob = model.viewModelScope.launch(Dispatchers.IO) {
                AppAlertSetter(model, childId, appId, positive).setAlertOnApp()
            }
        }

        setFragmentResultListener("EditTimeAppRequest") { _, bundle ->
            val model = screenTimeViewModel
            val appId = bundle.getString("appId", "")
            val minutes = bundle.getInt("ExtrasAppLimitMinutes", 0)
            model.updateJob?.cancel()
            // Runs on viewModelScope's own dispatcher rather than Dispatchers.IO, unlike the block
            // and alert requests. A missing minutes extra arrives as 0. The limit goes out in
            // seconds, as the general limit does and as the apps list reads it back.
            model.updateJob = model.viewModelScope.launch {
                // For example, 30 minutes becomes 1800 seconds.
                TimeLimitSetter(model, childId, appId, minutes * 60).setTimeLimitOnApp()
            }
        }
    }

    /**
     * Does nothing when no child is selected. For an unpaired child it falls back to setup.
     * Otherwise it logs the click with the given source label and shows the detail sheet on the
     * activity's fragment manager, inside the withActivity block.
     */
    fun handleFeatureAction(source: String) {
        sessionManager.selectedChildFlow.value?.let { child ->
            if (!child.isPaired) {
                selectChildForSetup()
            }
            else {
                withActivity(activity) { act ->
                    analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.FeatureCardScreentime,
                        source
                    )

                    FeatureDetailBottomSheet.newInstance(
                        child,
                        "mykids",
                        FeatureType.SCREEN_TIME
                    ).show(act.supportFragmentManager, tagOf(FeatureDetailBottomSheet))
                }
            }
        }
    }

    /**
     * Selects using this fragment's childId and childName fields, not the session's selected
     * child, so those fields must already be filled.
     */
    fun selectChildForSetup() {
        analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.FeatureCardScreentime,
            "how_to_enable"
        )
        kidsViewModel.selectChild(childId, childName)
    }

    /**
     * The state is stored before any view changes, so handleAction always branches on the last
     * state requested. The loading overlay comes from a nullable binding and is silently skipped
     * when absent.
     */
    fun showState(newState: ScreenTimeState) {
        state = newState

        when (newState) {
            ScreenTimeState.NOT_PAIRED -> {
                binding.thirdPanel.hide()
                binding.loadingBinding?.flLoading?.hide()
                binding.firstPanel.show()
                binding.primaryButton.text = getString(R.string.lbl_how_to_fix)
                binding.secondPanel.hide()
                binding.fourthPanel.hide()
            }
            ScreenTimeState.PAIRED_NOT_PERMITTED -> {
                binding.thirdPanel.hide()
                binding.loadingBinding?.flLoading?.hide()
                binding.firstPanel.show()
                // getText keeps any styling in the string resource, while the NOT_PAIRED label
                // above uses getString and yields plain text.
                binding.primaryButton.text = getText(R.string.lbl_give_access)
                binding.secondPanel.hide()
                binding.fourthPanel.hide()
            }
            // The primary button's label is left as whatever the last state set, because the
            // button sits in the first panel, which is hidden here.
            ScreenTimeState.NO_SUBSCRIPTION -> {
                binding.thirdPanel.show()
                binding.loadingBinding?.flLoading?.hide()
                binding.firstPanel.hide()
                binding.secondPanel.hide()
                binding.fourthPanel.hide()
            }
            ScreenTimeState.NO_DATA -> {
                binding.thirdPanel.hide()
                binding.loadingBinding?.flLoading?.hide()
                binding.firstPanel.hide()
                binding.secondPanel.show()
                binding.fourthPanel.hide()
            }
            ScreenTimeState.DATA_LOADING -> {
                binding.thirdPanel.hide()
                binding.firstPanel.hide()
                binding.secondPanel.hide()
                binding.fourthPanel.hide()
                // The overlay is shown only after every panel is hidden.
                binding.loadingBinding?.flLoading?.show()
            }
            ScreenTimeState.DATA_LOADED -> {
                binding.thirdPanel.hide()
                binding.loadingBinding?.flLoading?.hide()
                binding.firstPanel.hide()
                binding.secondPanel.hide()
                binding.fourthPanel.show()
            }
        }
    }

    companion object {

        /**
         * The checks run in order: pairing, then subscription, then permission. An unpaired child
         * without a subscription therefore shows NOT_PAIRED. On true the state is left untouched
         * for the caller to set. Every false return has already switched to the matching blocking
         * panel.
         */
        fun canShowFeature(fragment: FeatureScreenTimeFragment): Boolean {
            val child = fragment.sessionManager.selectedChildFlow.value
            if (child == null || !child.isPaired) {
                fragment.showState(ScreenTimeState.NOT_PAIRED)
            } else if (!fragment.userStateManager.isFeatureAvailable(ViewState.ErrorState)) {
                fragment.showState(ScreenTimeState.NO_SUBSCRIPTION)
            } else {

                if (fragment.hasPermission || fragment.isPreview) {
                    return true
                }
                fragment.showState(ScreenTimeState.PAIRED_NOT_PERMITTED)
            }
            return false
        }

        /**
         * Returns at once when the session has no children, so no state reacts to a tap.
         */
        fun handleAction(fragment: FeatureScreenTimeFragment) {
            if (fragment.sessionManager.childrenFlow.value.isEmpty()) {
                return
            }

            when (fragment.state) {
                // The child is checked again here. If it has since been paired, the tap does
                // nothing until the state is refreshed.
                ScreenTimeState.NOT_PAIRED -> {
                    val child = fragment.sessionManager.selectedChildFlow.value
                    if (child == null || !child.isPaired) {
                        fragment.selectChildForSetup()
                    }
                }
                ScreenTimeState.PAIRED_NOT_PERMITTED -> {
                    val child = fragment.sessionManager.selectedChildFlow.value
                    if (child == null || !child.isPaired) {
                        fragment.selectChildForSetup()
                    } else if (!fragment.hasPermission) {
                        fragment.analytics.logEvent(
                            EventType.ClickEvent,
                            TrackedEvent.FeatureCardGiveAccess,
                            "feature_type:screentime"
                        )
                        fragment.analytics.logEvent(
                            EventType.ClickEvent,
                            TrackedEvent.FeatureCardScreentime,
                            "give_access"
                        )
                        // The dialog is shown on the child fragment manager, so it belongs to this
                        // fragment. The Source argument tells it which feature asked.
                        val dialog = PermissionRequestFragment()
                        val args = Bundle()
                        args.putString("Source", "screentime")
                        dialog.arguments = args
                        dialog.show(fragment.childFragmentManager, "PermissionRequestFragment")
                    }
                }
                ScreenTimeState.NO_SUBSCRIPTION -> {
                    // Two events are logged per upgrade tap: a general upgrade event and the
                    // card-specific one.
                    fragment.analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.Upgrade,
                        "feature_card_screen_time"
                    )
                    fragment.analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.FeatureCardScreentime,
                        "upgrade"
                    )

                    launchActivity(
                        SubscriptionsActivity::class,
                        fragment.context,
                        bundleOf("source" to "feature_card_screen_time")
                    )
                }
                // NO_DATA and DATA_LOADED both open the detail sheet and differ only in the source
                // label sent to analytics.
                ScreenTimeState.NO_DATA -> {
                    fragment.handleFeatureAction("presetup")
                }
                // Taps during loading are ignored on purpose, since no panel with an action is
                // visible.
                ScreenTimeState.DATA_LOADING -> {
                    // noop
                }
                ScreenTimeState.DATA_LOADED -> {
                    fragment.handleFeatureAction("aftersetup")
                }
            }
        }
    }
}
