/*
 * Drives the parent's overview of their children: a child list, a feature pager, a map of the
 * selected child's last location and a trial bottom sheet. initViews wires the views and click
 * handlers, starts ten helper collectors that are each given this fragment, and restarts the
 * shared view model's user data load. The public flags below, such as isReady,
 * isAwaitingLocationPermission and isChildPairingDone, are read by updateMap and
 * showUnprotectedChildDialog and are reachable by those helpers. onStart and onStop start and
 * cancel a periodic refresh job kept in the activity-scoped view model. Adding or pairing a child
 * goes through one result launcher, and an accepted result reloads the user data.
 */
package com.evnevo.familykeeper.parent.ui.fragments

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.MarginPageTransformer
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.gms.maps.CameraUpdateFactory
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.ChildOverviewBinding as FragmentKidsBinding
import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity
import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.ExpandableTextController
import com.evnevo.familykeeper.ui.custom.TooltipPopup
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.summary.ChildrenAdapter
import app.analytics.AnalyticsHub
import app.common.ImageLoader
import app.common.ViewState
import app.parent.coroutines.KidsInitUserData
import app.parent.coroutines.KidsPeriodicUpdate
import app.dialogs.ActionDialog
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import experiment.ABTestRepository
import app.extensions.ViewUtils
import app.extensions.addDivider
import app.extensions.exceptionHandler
import app.extensions.launchRepeatOnLifecycle
import app.schedule.ui.FeaturesPagerAdapter
import app.kids.ui.AddKidClick
import app.kids.ui.Hilt_KidsFragment
import app.kids.ui.EmptyClickAction
import app.kids.ui.ExpandSheetClick
import app.kids.ui.FreeTrialBannerClick
import app.kids.ui.KidsConnectObserverJob
import app.kids.ui.KidsConnectionObserver
import app.kids.ui.KidsCouponContinuation
import app.kids.ui.KidsFragmentResultHandler
import app.kids.ui.KidsLocationClick
import app.kids.ui.KidsObserverCoroutine
import app.kids.ui.observeKids
import kids.KidsObserverCoroutine3
import app.kids.ui.KidsObserversCollector
import app.kids.ui.KidsObserversJob
import app.kids.ui.KidsOnboardingFragment
import app.kids.ui.KidsRetryAction
import app.kids.ui.KidsTrialObserverJob
import app.kids.ui.KidsUserStateContinuation
import app.kids.ui.PermissionDialogListener
import app.kids.ui.SubscriptionBannerClick
import app.core.LocationPermissionRequester
import app.auth.LocationParser
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.parent.repos.PlanConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import utils.dpToPx

/**
 * The base class inflates the binding from the given inflate reference. Hilt fills the lateinit
 * fields when the fragment attaches, so reading them earlier throws
 * UninitializedPropertyAccessException.
 */
class KidsFragment : Hilt_KidsFragment<FragmentKidsBinding>(FragmentKidsBinding::inflate) {
    @Inject
    lateinit var secureData: LocationParser

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The view model is scoped to the host activity, so the jobs stored in it (updateUserDataJob,
     * refreshJob) outlive this fragment's view and can be cancelled by a later instance.
     */
    val viewModel by activityViewModels<KidsViewModel>()

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var userStateManager: UserStateManager

    /**
     * The adapter is lazy because imageLoader is injected only after construction, so its first
     * access must come after injection.
     */
    val childrenAdapter by lazy {
        ChildrenAdapter(imageLoader, KidTooltipAction(this))
    }

    @Inject
    lateinit var settingsManager: PlanConfigRepository

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var remoteConfig: ABTestRepository
    var notificationPromptShown = false
    var tooltip: TooltipPopup? = null
    var locationPermissionRequester: LocationPermissionRequester? = null
    var isNotificationPermissionDialogPending = false
    var needsLocationPermission = false
    var isReady = false
    var onboardingFragment: KidsOnboardingFragment? = null
    var shouldOpenPairActivity = false
    var isLocationDialogPending = false
    var isAwaitingLocationPermission = false
    var pagerAdapter: FeaturesPagerAdapter? = null
    var bottomSheetController: ExpandableTextController? = null
    /**
     * The instance created here is replaced in initViews by the one found in the layout, and it is
     * set to null in onDestroyView, so every use goes through a safe call.
     */
    var mapsFragment: MapsFragment? = MapsFragment()
    var isInitialLoad = true
    var isChildPairingDone = false
    var connectGuideShown = false
    var scrollPending = false
    var showNotificationDialogOnRefresh = false
    var pendingPairingChildId: String = ""
    var pendingPairingChildName: String = ""

    /**
     * The launcher is registered while the fragment is being constructed, as the Activity Result
     * API requires. Only RESULT_OK or RESULT_FIRST_USER reloads user data, so a cancelled add or
     * pairing screen changes nothing.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_FIRST_USER) {
                viewModel.updateUserData()
            }
        }

    override fun initViews() {
        binding.setViewModel(sessionManager)
        // When the stored child count is zero or less, the add-child screen opens at once. If the
        // fragment is detached, activity is null and nothing is launched.
        if (viewModel.preferences.getInt(0, "CurrentChildrenCount") <= 0) {
            activity?.let {
                val intent = Intent(it, AddKidActivity::class.java)
                shouldOpenPairActivity = true
                activityLauncher.launch(intent)
            }
        }
        tooltip = TooltipPopup(
            context as FragmentContextWrapper,
            KidsRetryAction(this)
        )

        // The layout must host a MapsFragment at mapview, because the non-nullable cast throws on
        // null or on any other type.
        mapsFragment =
            childFragmentManager.findFragmentById(R.id.mapview) as MapsFragment
        mapsFragment?.mapCallback = KidsFragmentResultHandler(this)
        bottomSheetController = ExpandableTextController(
            lifecycle, binding.trialBinding.bottomSheet, binding.trialBinding.tvTipsAndUpdates
        )
        pagerAdapter = FeaturesPagerAdapter(this)
        // Turning off padding clipping together with the 20dp side padding lets the neighbouring
        // pages show at the edges. The transformer adds 10dp between pages, and a page limit of 1
        // keeps one page laid out on each side.
        with(binding.pager) {
            adapter = pagerAdapter
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 1
            setPadding(20.dpToPx, 0, 20.dpToPx, 0)
            setPageTransformer(MarginPageTransformer(10.dpToPx))
            ViewUtils.setOnClick(this, EmptyClickAction)
        }
        binding.refreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                binding.refreshLayout.context,
                R.color.color_primary
            )
        )
        // The indicator is attached after the pager has its adapter, so it can read the page
        // count.
        binding.dotsIndicator.setViewPager2(binding.pager)
        with(binding.recyclerView) {
            adapter = childrenAdapter
            addDivider()
        }
        // Waiting for layout gives the add icon a measured width. A width of zero read earlier
        // would make the computed maximum widths too large.
        binding.rightIcon.doOnLayout {
            adjustContentWidth(it.width)
        }

        // Marking the refresh lets a user-started pull ask for the notification dialog again after
        // the data reloads.
        binding.refreshLayout.setOnRefreshListener {
            showNotificationDialogOnRefresh = true
            viewModel.updateUserData()
        }

        // Three helpers are started with CREATED and seven with STARTED. Each gets this fragment
        // as its only context.
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { KidsObserversJob(this@KidsFragment).observe() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { KidsTrialObserverJob(this@KidsFragment).observe() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { KidsCouponContinuation(this@KidsFragment) }
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) { KidsUserStateContinuation(this@KidsFragment) }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { observeKids(this@KidsFragment) }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED, KidsObserverCoroutine3(this))
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { KidsObserversCollector(this@KidsFragment).collect() }
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) { KidsConnectionObserver(this@KidsFragment).collect() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { KidsObserverCoroutine(this@KidsFragment).run() }
        launchRepeatOnLifecycle(Lifecycle.State.CREATED) { KidsConnectObserverJob(this@KidsFragment).observe() }
        ViewUtils.setOnClick(binding.trialBinding.bottomSheet, ExpandSheetClick(this))
        ViewUtils.setOnClick(binding.rightIcon, AddKidClick(this))
        ViewUtils.setOnClick(binding.actionButton, KidsLocationClick(this))
        ViewUtils.setOnClick(binding.leftIcon, SubscriptionBannerClick(this))
        ViewUtils.setOnClick(binding.trialView, FreeTrialBannerClick(this))
        // Restart the user data load, cancelling a previous one still running
        with(viewModel) {
            // The handle lives in the shared view model, so recreating the view cancels a load
            // that is still running instead of running two at once.
            updateUserDataJob?.cancel()
            updateUserDataJob = viewModelScope.launch(block = KidsInitUserData(this, 1))
        }
        analytics.logEvent(EventType.ImpressionEvent, TrackedEvent.MyKids, "default")
        // The requester exists only on API 33 or newer and when the fragment is attached.
        // Otherwise it stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            locationPermissionRequester = activity?.let {
                LocationPermissionRequester(
                    it
                )
            }
        }
    }

    /**
     * Does nothing unless a child is selected and the map is ready (isReady). The previous child's
     * marker and map contents are cleared first so they never show under the new child.
     */
    fun updateMap() {
        val selectedChild = sessionManager.selectedChildFlow.value
        if (selectedChild != null && isReady) {
            mapsFragment?.apply {
                // The previous child's position, marker, drawings and zoom are reset before any
                // new state is applied.
                location = LatLng(0.0, 0.0)
                marker?.remove()
                map?.clear()
                map?.moveCamera(CameraUpdateFactory.zoomTo(0f))
            }
            mapsFragment?.let { it.lockLayout?.isVisible = false }

            // Availability is computed once, before branching. It is false when either
            // lastLocation or its location data is null.
            val isLocationAvailable = selectedChild.lastLocation?.getLocationData() != null
            // An unpaired child gets the how-to-fix button. With the feature available, a child
            // not awaiting permission gets the give-access button, one awaiting with a location
            // gets the map, and one awaiting without a location gets the unavailable text. Without
            // the feature, the lock overlay is shown.
            if (!selectedChild.isPaired) {
                updateAccessButton(false)
            } else if (userStateManager.isFeatureAvailable(ViewState.LoadingState)) {
                if (!isAwaitingLocationPermission) {
                    updateAccessButton(true)
                } else if (isLocationAvailable) {
                    binding.headerLayout.isVisible = false
                    val locationData =
                        secureData.parseLocation(selectedChild.lastLocation?.getLocationData())
                    mapsFragment?.let {
                        MapsFragment.launchMapAction(
                            it, locationData,
                            selectedChild, imageLoader,
                        )
                    }
                } else {
                    binding.statusText.text =
                        getString(R.string.lbl_location_unavailable)
                    binding.headerLayout.isVisible = true
                    binding.actionButton.isVisible = false
                }
            } else {
                binding.headerLayout.isVisible = false
                mapsFragment?.let { it.lockLayout?.isVisible = true }
            }
        }
    }

    /**
     * needsLocationPermission mirrors which label is shown, so the action button's click handler
     * can tell the two cases apart. Both cases show the header with the no-location status.
     */
    fun updateAccessButton(isGiveAccessVisible: Boolean) {
        needsLocationPermission = isGiveAccessVisible
        binding.actionButton.text = getString(
            if (isGiveAccessVisible) R.string.lbl_give_access else R.string.lbl_how_to_fix
        )
        binding.actionButton.isVisible = true
        binding.headerLayout.isVisible = true
        binding.statusText.text = getString(R.string.lbl_no_child_location)
    }

    /**
     * Returns silently when the fragment is detached. The extra keys match the argument keys used
     * for the onboarding dialog in showUnprotectedChildDialog.
     */
    fun launchChildPairing(id: String, name: String) {
        val activity = this.activity ?: return
        val intent = Intent(activity, ChildPairingActivity::class.java)
        intent.putExtra(
            "ChildId", id
        )
        intent.putExtra(
            "ChildName", name
        )
        shouldOpenPairActivity = true
        activityLauncher.launch(intent)
    }

    /**
     * With a 1080px screen, a 144px icon, fewer children than maxChildrenCount and a density of 3,
     * the end padding is 60px, so both widths become 876px. Without an adapter the 20dp padding is
     * kept.
     */
    fun adjustContentWidth(refreshWidth: Int) {
        val displayMetrics = Resources.getSystem().displayMetrics
        val paddingEnd =
            binding.recyclerView.adapter?.run {
                if (itemCount < viewModel.maxChildrenCount) {
                    20.dpToPx
                } else {
                    0.dpToPx
                }
            } ?: 20.dpToPx
        binding.contentLayout.maxWidth = displayMetrics.widthPixels - refreshWidth - paddingEnd
        binding.recyclerView.maxWidth =
            displayMetrics.widthPixels - refreshWidth - paddingEnd
    }

    fun showNotificationPermissionDialog() {
        val body =
            getString(R.string.msg_permission_notification_rationale)
        val title = getString(R.string.lbl_notification_permission)

        // The dialog cannot be cancelled, so it closes only through one of its two buttons, which
        // the listener handles. The prompt flag is set right after show is requested.
        ActionDialog.newInstance(
            title,
            body,
            getString(R.string.lbl_goto_settings),
            getString(R.string.lbl_later)
        ).apply {
            isCancelable = false
            listener = PermissionDialogListener(this@KidsFragment)
        }
            .show(childFragmentManager, "NotificationPermissionDialog")
        notificationPromptShown = true
    }

    /**
     * The dialog is offered only while pairing is not done, and only for the first unpaired child
     * in list order. An empty list, or one where every child is paired, shows nothing. Once
     * pairing is done, the dialog is dismissed if it is still visible.
     */
    fun showUnprotectedChildDialog(children: List<Child>) {
        if (!isChildPairingDone) {
            // Offer pairing for the first child that is not paired yet
            val child = children.firstOrNull { !it.isPaired }
            if (child != null) {
                val fragment = KidsOnboardingFragment()
                fragment.arguments = Bundle().apply {
                    putString("ChildId", child.id)
                    putString("ChildName", child.nickname)
                }
                onboardingFragment = fragment
                fragment.show(childFragmentManager, "UnprotectedChildFragment")
            }
        } else {
            onboardingFragment?.let {
                if (it.dialog?.isShowing == true) {
                    it.dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handle the back button event
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // An expanded bottom sheet is collapsed first
                    val isCollapsed = bottomSheetController?.let {
                        if (it.behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                            it.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            true
                        } else {
                            false
                        }
                    } ?: false
                    // When nothing was collapsed, the callback disables itself before forwarding
                    // the press, so the dispatcher passes it on to the next handler instead of
                    // calling this one again.
                    if (!isCollapsed) {
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            })
    }

    override fun onDestroyView() {
        // Clearing the tooltip's listener and context drops its references to this fragment once
        // the view is gone.
        tooltip?.let {
            it.listener = null
            it.context = null
        }
        tooltip = null
        super.onDestroyView()
        // The map and onboarding references are dropped after super, so neither can reach a
        // destroyed view.
        mapsFragment = null
        onboardingFragment = null
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Any earlier refresh job is cancelled first, so only one periodic update runs. Its
            // failures go to exceptionHandler.
            refreshJob?.cancel()
            refreshJob = viewModelScope.launch(exceptionHandler, block = KidsPeriodicUpdate(this))
        }
    }

    override fun onStop() {
        shouldOpenPairActivity = true
        super.onStop()
        // Cancelling here stops the periodic updates while the screen is not visible. onStart
        // starts them again.
        viewModel.refreshJob?.cancel()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
