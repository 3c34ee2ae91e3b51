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
import feature.FeatureType
import feature.ScreenTimeState
import app.kids.ui.PermissionRequestFragment
import app.kids.ui.FeatureDetailBottomSheet
import app.parent.coroutines.AppAlertSetter
import app.parent.coroutines.BlockAppCoroutine
import app.parent.coroutines.TimeLimitSetter
import app.screentime.FragmentCloseClickListener
import app.screentime.FragmentDismissClickListener
import app.screentime.FragmentOpenClickListener
import app.screentime.ChildPermissionObserverCoroutine
import app.screentime.FragmentUserStateObserverCoroutine
import app.screentime.ScreenTimeStateCollector
import screentime.ScreenTimeBaseFragment
import app.extensions.hide
import app.extensions.launchInApplicationScope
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

class FeatureScreenTimeFragment : ScreenTimeBaseFragment<FragmentScreenTimeBinding>(FragmentScreenTimeBinding::inflate) {

    val screenTimeViewModel: ScreenTimeViewModel by activityViewModels()

    val kidsViewModel: KidsViewModel by activityViewModels()

    /**
     * Besides skipping the click listeners, this also bypasses the permission check in
     * canShowFeature.
     */
    var isPreview = false
    var hasPermission = false

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var analytics: AnalyticsHub

    var childId = ""

    var childName = ""

    val spanCount = 14

    /**
     * Starts as loading, so a click before the first showState falls into the no-op branch.
     */
    var state: ScreenTimeState = ScreenTimeState.DATA_LOADING

    override fun initViews() {
        // The state collector runs from CREATED, and the permission and user-state observers run
        // only from STARTED.
        launchInApplicationScope(Lifecycle.State.CREATED, ScreenTimeStateCollector(this, null))
        launchInApplicationScope(Lifecycle.State.STARTED, ChildPermissionObserverCoroutine(this, null))
        launchInApplicationScope(Lifecycle.State.STARTED, FragmentUserStateObserverCoroutine(this, null))
        // In preview, none of the three click listeners are attached, so the view does not react
        // to taps.
        if (!isPreview) {
            binding.btnFixScreenTimeAccess.setClickListener(FragmentOpenClickListener(this))
            binding.btnUpgradeFeature.setClickListener(FragmentCloseClickListener(this))
            binding.root.setClickListener(FragmentDismissClickListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("BlockAppRequest") { _, bundle ->
            val model = screenTimeViewModel
            // A missing appId arrives as an empty string and a missing flag as false, so the
            // coroutine always starts, even for a malformed result.
            val appId = bundle.getString("appId", "")
            val positive = bundle.getBoolean("ExtraActionPositive", false)
            // Only one app action runs at a time
            model.job?.cancel()
            model.job = model.viewModelScope.launch(
                Dispatchers.IO,
                block = BlockAppCoroutine(model, childId, appId, positive, null)
            )
        }

        setFragmentResultListener("AlertAppRequest") { _, bundle ->
            val model = screenTimeViewModel
            val appId = bundle.getString("appId", "")
            val positive = bundle.getBoolean("ExtraActionPositive", false)
            // This shares model.job with the block and time-limit requests, so any new app action
            // cancels whichever of the three is still running.
            model.job?.cancel()
            model.job = model.viewModelScope.launch(
                Dispatchers.IO,
                block = AppAlertSetter(model, childId, appId, positive, null)
            )
        }

        setFragmentResultListener("EditTimeAppRequest") { _, bundle ->
            val model = screenTimeViewModel
            val appId = bundle.getString("appId", "")
            val minutes = bundle.getInt("ExtrasAppLimitMinutes", 0)
            model.job?.cancel()
            // Runs on viewModelScope's own dispatcher rather than Dispatchers.IO, unlike the block
            // and alert requests. A missing minutes extra arrives as 0.
            model.job = model.viewModelScope.launch(
                block = TimeLimitSetter(model, childId, appId, minutes, null)
            )
        }
    }

    fun handleFeatureAction(source: String) {
        // Does nothing when no child is selected.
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

    fun selectChildForSetup() {
        analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.FeatureCardScreentime,
            "how_to_enable"
        )
        // Uses the fragment's childId and childName fields, not the child from selectedChildFlow.
        // Both are empty strings until assigned.
        kidsViewModel.selectChild(childId, childName)
    }

    /**
     * Each branch sets all five containers, so exactly one of them is visible afterwards, whatever
     * the previous state was.
     */
    fun showState(newState: ScreenTimeState) {
        state = newState

        when (newState) {
            ScreenTimeState.NOT_PAIRED -> {
                binding.clNoScreenTimeFeatureUpgrade.hide()
                binding.layoutLoading.flLoading.hide()
                binding.clNoScreenTimeAccess.show()
                binding.btnFixScreenTimeAccess.text = getString(R.string.lbl_how_to_fix)
                binding.clNoScreenTimeData.hide()
                binding.clScreenTimeData.hide()
            }
            ScreenTimeState.PAIRED_NOT_PERMITTED -> {
                binding.clNoScreenTimeFeatureUpgrade.hide()
                binding.layoutLoading.flLoading.hide()
                binding.clNoScreenTimeAccess.show()
                // getText returns a CharSequence, which keeps any styling in the resource.
                // getString in the NOT_PAIRED branch returns plain text.
                binding.btnFixScreenTimeAccess.text = getText(R.string.lbl_give_access)
                binding.clNoScreenTimeData.hide()
                binding.clScreenTimeData.hide()
            }
            // The fix-access button text is left unchanged here because its container is hidden.
            ScreenTimeState.NO_SUBSCRIPTION -> {
                binding.clNoScreenTimeFeatureUpgrade.show()
                binding.layoutLoading.flLoading.hide()
                binding.clNoScreenTimeAccess.hide()
                binding.clNoScreenTimeData.hide()
                binding.clScreenTimeData.hide()
            }
            ScreenTimeState.NO_DATA -> {
                binding.clNoScreenTimeFeatureUpgrade.hide()
                binding.layoutLoading.flLoading.hide()
                binding.clNoScreenTimeAccess.hide()
                binding.clNoScreenTimeData.show()
                binding.clScreenTimeData.hide()
            }
            ScreenTimeState.DATA_LOADING -> {
                binding.clNoScreenTimeFeatureUpgrade.hide()
                binding.clNoScreenTimeAccess.hide()
                binding.clNoScreenTimeData.hide()
                binding.clScreenTimeData.hide()
                binding.layoutLoading.flLoading.show()
            }
            ScreenTimeState.DATA_LOADED -> {
                binding.clNoScreenTimeFeatureUpgrade.hide()
                binding.layoutLoading.flLoading.hide()
                binding.clNoScreenTimeAccess.hide()
                binding.clNoScreenTimeData.hide()
                binding.clScreenTimeData.show()
            }
        }
    }

    companion object {

        /**
         * Checks run in a fixed order: pairing, then subscription, then permission. Returns true
         * only when the child is paired, the feature is available, and permission is held or this
         * is a preview. Every false path also switches the view to the matching state.
         */
        fun canShowFeature(fragment: FeatureScreenTimeFragment): Boolean {
            val child = fragment.sessionManager.selectedChildFlow.value
            if (child == null || !child.isPaired) {
                fragment.showState(ScreenTimeState.NOT_PAIRED)
            } else if (!fragment.userStateManager.isFeatureAvailable(ViewState.ErrorState)) {
                fragment.showState(ScreenTimeState.NO_SUBSCRIPTION)
            } else {

                // Preview mode skips the permission requirement, so a preview can show data
                // without the child's access.
                if (fragment.hasPermission || fragment.isPreview) {
                    return true
                }
                fragment.showState(ScreenTimeState.PAIRED_NOT_PERMITTED)
            }
            return false
        }

        fun handleAction(fragment: FeatureScreenTimeFragment) {
            // With no children at all, a click does nothing, whatever state is shown.
            if (fragment.sessionManager.childrenFlow.value.isEmpty()) {
                return
            }

            when (fragment.state) {
                ScreenTimeState.NOT_PAIRED -> {
                    // The state was stored when it was shown, so the selected child is read again
                    // here. If the child has paired since then, the click does nothing.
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
                            TrackedEvent.PermissionRequest,
                            "feature_type:screentime"
                        )
                        fragment.analytics.logEvent(
                            EventType.ClickEvent,
                            TrackedEvent.FeatureCardScreentime,
                            "give_access"
                        )
                        val dialog = PermissionRequestFragment()
                        val args = Bundle()
                        args.putString("Source", "screentime")
                        dialog.arguments = args
                        dialog.show(fragment.childFragmentManager, "PermissionRequestFragment")
                    }
                }
                ScreenTimeState.NO_SUBSCRIPTION -> {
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
                // NO_DATA and DATA_LOADED both open the detail sheet and differ only in the
                // analytics source.
                ScreenTimeState.NO_DATA -> {
                    fragment.handleFeatureAction("presetup")
                }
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
