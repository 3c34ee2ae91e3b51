/*
 * Drives a location card for the selected child. It picks one LocationUiState, shows only the
 * container that matches it, and turns a tap on the card into the action that state calls for. The
 * injected session and user-state objects say whether the child is paired and whether the feature
 * is available. isLocationReady writes a blocking state through updateUiState and returns false
 * when a check fails. handleStateAction acts on the last state stored by updateUiState, so a state
 * must be set before a click means anything.
 */
package com.evnevo.familykeeper.parent.ui.fragments.track_location

import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.analytics.AnalyticsHub
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.auth.LocationParser
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.LocationViewModel
import com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.ViewState
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NoLocationAccessBinding as FragmentTrackLocationBinding
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.hide as gone
import app.extensions.launchRepeatOnLifecycle
import app.extensions.EventBundles.runIfFragmentActive
import app.extensions.setOnClick as setOnClickHandler
import app.extensions.setVisible as visible
import javax.inject.Inject
import app.kids.ui.FeatureDetailBottomSheet
import app.kids.ui.PermissionRequestFragment
import app.locationhistory.ChildStateObserverCoroutine
import app.locationhistory.ClearHistoryClickHandler
import app.locationhistory.ClearRouteClickHandler
import app.locationhistory.ClearTrackClickHandler
import app.locationhistory.HiltFeatureTrackLocationFragment
import app.locationhistory.PlacesResultObserverCoroutine
import app.locationhistory.UserStateObserverCoroutine
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI as FeatureType
import model.LocationUiState
import app.navigation.openActivity as launchActivity
import utils.tagOf

@AndroidEntryPoint
class FeatureTrackLocationFragment: HiltFeatureTrackLocationFragment<FragmentTrackLocationBinding>(FragmentTrackLocationBinding::inflate) {

    /**
     * Is assigned at the end of initViews, so reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accumulatedPlacesAdapter: FamilyItemAdapter
    /**
     * Only updateUiState changes this. Until it is first called, handleStateAction falls into its
     * empty else branch and a tap does nothing.
     */
    private var uiState: LocationUiState = LocationUiState.DATA_LOADING

    /**
     * These two values are passed unchanged to kidsViewModel.selectChild by requestEnableLocation.
     * Nothing in this class writes them.
     */
    var childId: String = ""
    var childName: String = ""
    /**
     * Is read by isLocationReady and handleStateAction but never written here, so it stays false
     * unless something outside this class sets it.
     */
    var hasLocationPermission = false
    /**
     * Is set first from the XML attribute in onInflate and can then be overridden by the
     * IS_ROOT_CLICKABLE argument in initViews.
     */
    var isRootClickable = false

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var dataSource: LocationParser

    /**
     * locationViewModel is scoped to this fragment. The other two come from activityViewModels, so
     * every fragment of the same activity shares them.
     */
    val locationViewModel: LocationViewModel by viewModels()
    val sharedBottomSheetViewModel: SharedFeatureBottomSheetViewModel by activityViewModels()
    private val kidsViewModel : KidsViewModel by activityViewModels()

    override fun initViews() {
        arguments?.let {
            // The containsKey guard keeps the value from onInflate when the argument is absent.
            // Without it, getBoolean would reset the value to false.
            if (it.containsKey("IS_ROOT_CLICKABLE")) {
                isRootClickable = it.getBoolean("IS_ROOT_CLICKABLE")
            }
        }
        // The user-state observer repeats from CREATED, while the child and places observers
        // repeat only from STARTED, so those two pause whenever the fragment stops.
        launchRepeatOnLifecycle(lifecycleOwner = this, state = Lifecycle.State.CREATED, UserStateObserverCoroutine(this))
        launchRepeatOnLifecycle(lifecycleOwner = this, state = Lifecycle.State.STARTED, ChildStateObserverCoroutine(this))
        launchRepeatOnLifecycle(lifecycleOwner = this, state = Lifecycle.State.STARTED, PlacesResultObserverCoroutine(this))
        // The handlers are attached only for a clickable card. Otherwise the buttons and the root
        // have no click handler from this class.
        if (isRootClickable) {
            binding.btnFixLocationAccess.setOnClickHandler(ClearHistoryClickHandler(this))
            binding.btnUpgradeFeature.setOnClickHandler(ClearRouteClickHandler(this))
            binding.root.setOnClickHandler(ClearTrackClickHandler(this))
        }
        accumulatedPlacesAdapter = setupRecycler(binding.rvAccumulatedPlaces, R.layout.item_accumulated_places, false , context)
    }


    // Returns true when the selected child is paired, subscribed and location access is usable;
    // otherwise switches the card to the matching state.
    fun isLocationReady() : Boolean {
        val selectedChild = sessionManager.selectedChildFlow.value
        if (selectedChild == null || !selectedChild.isPaired) {
            updateUiState(LocationUiState.NOT_PAIRED)
        } else if (userStateManager.isFeatureAvailable(ViewState.LoadingState)) {
            if (!hasLocationPermission && isRootClickable) {
                updateUiState(LocationUiState.PAIRED_NOT_PERMITTED)
                return false
            } else {
                return true
            }
        } else {
            updateUiState(LocationUiState.NO_SUBSCRIPTION)
        }
        // Reached after NOT_PAIRED or NO_SUBSCRIPTION has been shown.
        return false
    }

    fun handleStateAction() {
        when (uiState) {
            LocationUiState.NOT_PAIRED -> {
                // Re-reads live pairing rather than trusting the stored state. If the child has
                // been paired since the state was set, the tap does nothing.
                if (sessionManager.selectedChildFlow.value?.isPaired != true) {
                    requestEnableLocation()
                }
            }
            LocationUiState.PAIRED_NOT_PERMITTED -> {
                if (sessionManager.selectedChildFlow.value?.isPaired != true) {
                    requestEnableLocation()
                } else if (!hasLocationPermission) {
                    analytics.logEvent(EventType.ClickEvent, TrackedEvent.FeatureCardGiveAccess, "feature_type:location")
                    analytics.logEvent(EventType.ClickEvent, TrackedEvent.FeatureCardLocation, "give_access")
                    PermissionRequestFragment().apply {
                        arguments = Bundle().apply {
                            putString("Source", "location")
                        }
                    }.show(childFragmentManager, "PermissionRequestFragment")
                }
            }
            LocationUiState.NO_SUBSCRIPTION -> {
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.Upgrade, "feature_card_location")
                analytics.logEvent(EventType.ClickEvent, TrackedEvent.FeatureCardLocation, "upgrade")
                // Opens the subscriptions screen with a source extra that names this card.
                launchActivity(SubscriptionsActivity::class, context, bundleOf("source" to "feature_card_location"))
            }
            // SUBSCRIPTION_PAID_AND_GRANTED and DATA_PRESENT differ only in the label that
            // openBottomSheet logs.
            LocationUiState.SUBSCRIPTION_PAID_AND_GRANTED -> {
                openBottomSheet("presetup")
            }
            LocationUiState.DATA_PRESENT -> {
                openBottomSheet("aftersetup")
            }
            else -> {
            }
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        // Reads the attribute at index 0 of the FragmentTrackLocation styleable, defaulting to
        // false. recycle must come after the read, because it releases the TypedArray.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FragmentTrackLocation)
        isRootClickable = ta.getBoolean(0, false)
        ta.recycle()
    }

    fun requestEnableLocation() {
        analytics.logEvent(EventType.ClickEvent, TrackedEvent.FeatureCardLocation, "how_to_enable")
        kidsViewModel.selectChild(childId, childName)
    }

    /**
     * Forwards to the view model. Note that the argument order there is childId, then page.
     */
    fun fetchLocations(page: Int, childId: String) {
        locationViewModel.locationHistory(childId, page)
    }

    fun openBottomSheet(source: String) {
        val selectedChild = sessionManager.selectedChildFlow.value
        // A null selected child does nothing. An unpaired child goes to requestEnableLocation
        // instead of the sheet.
        selectedChild?.let {
            if(!selectedChild.isPaired) {
                requestEnableLocation()
            } else {
                // The sheet is shown on the activity's supportFragmentManager, not on
                // childFragmentManager. It runs only if runIfFragmentActive invokes the block.
                runIfFragmentActive(activity) { fragmentActivity ->
                    analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.FeatureCardLocation,
                        source
                    )
                    FeatureDetailBottomSheet.newInstance(selectedChild, "mykids", FeatureType.LOCATION)
                        .show(
                            fragmentActivity.supportFragmentManager,
                            tagOf(FeatureDetailBottomSheet)
                        )
                }
            }
        }
    }

    /**
     * Stores the state before touching views, so the next tap dispatches on it. Every branch sets
     * all five containers, so no earlier state's view can stay visible.
     */
    fun updateUiState(state: LocationUiState) {
        uiState = state
        when (state) {
            LocationUiState.DATA_LOADING -> {
                binding.clNoLocationFeatureUpgrade.gone()
                binding.clNoLocationAccess.gone()
                binding.clNoLocationData.gone()
                binding.clAccumulatedPlaces.gone()
                binding.loadingBlocking.flLoading.visible()
            }
            LocationUiState.NO_SUBSCRIPTION -> {
                binding.clNoLocationFeatureUpgrade.visible()
                binding.loadingBlocking.flLoading.gone()
                binding.clNoLocationAccess.gone()
                binding.clNoLocationData.gone()
                binding.clAccumulatedPlaces.gone()
            }
            LocationUiState.NOT_PAIRED -> {
                binding.clNoLocationFeatureUpgrade.gone()
                binding.loadingBlocking.flLoading.gone()
                binding.clNoLocationAccess.visible()
                // NOT_PAIRED and PAIRED_NOT_PERMITTED share the clNoLocationAccess container and
                // differ only in this button label.
                binding.btnFixLocationAccess.text = getString(R.string.lbl_how_to_fix)
                binding.clNoLocationData.gone()
                binding.clAccumulatedPlaces.gone()
            }
            LocationUiState.PAIRED_NOT_PERMITTED -> {
                binding.clNoLocationFeatureUpgrade.gone()
                binding.loadingBlocking.flLoading.gone()
                binding.clNoLocationAccess.visible()
                binding.btnFixLocationAccess.text = getString(R.string.lbl_give_access)
                binding.clNoLocationData.gone()
                binding.clAccumulatedPlaces.gone()
            }
            LocationUiState.SUBSCRIPTION_PAID_AND_GRANTED -> {
                binding.clNoLocationFeatureUpgrade.gone()
                binding.loadingBlocking.flLoading.gone()
                binding.clNoLocationAccess.gone()
                binding.clNoLocationData.visible()
                binding.clAccumulatedPlaces.gone()
            }
            LocationUiState.DATA_PRESENT -> {
                binding.clNoLocationFeatureUpgrade.gone()
                binding.loadingBlocking.flLoading.gone()
                binding.clNoLocationAccess.gone()
                binding.clNoLocationData.gone()
                binding.clAccumulatedPlaces.visible()
            }
        }
    }
}
