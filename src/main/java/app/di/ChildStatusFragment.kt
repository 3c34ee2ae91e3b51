/*
 * A feature home card. updateScreenState records a ScreenState and shows the matching panel.
 * handleScreenAction later reads that stored state to decide what a tap does: open subscriptions,
 * request permissions, show pairing help, or open the feature detail sheet. canShowContent picks
 * the blocking state from the selected child's pairing, feature availability and
 * permissionsGranted, and returns true only when none applies. Shared state comes from the
 * injected session and user-state managers and from a KidsViewModel scoped to the activity.
 */
package app.di

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.analytics.events.EventType.ClickEvent
import app.analytics.events.TrackedEvent
import app.databinding.ProgressCardBinding
import app.extensions.ViewUtils.hide
import app.extensions.isNotNullOrEmpty
import app.extensions.EventBundles.runIfFragmentActive
import app.extensions.ViewUtils.show
import app.kids.ui.FeatureDetailBottomSheet
import app.kids.ui.PermissionRequestFragment
import app.common.ViewState
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI
import app.state.ScreenState
import app.navigation.startActivity
import utils.tagOf as tagFor
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.getWebActivitiesAnalytics
import com.evnevo.familykeeper.parent.ui.vms.WebProtectionViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import parent.webprotection.BindingInflater
import parent.webprotection.WebProtectionFragment

/**
 * pairingArgs supplies the event type, feature card, scope, source and day index used in the
 * analytics calls, the permission request and the detail sheet.
 */
abstract class BaseFeatureHomeCardFragment(
    val pairingArgs: FeatureConfiguration,
    inflateBinding: BindingInflater
) : BaseBindingFragment<ViewDataBinding>(inflateBinding) {
    /**
     * Both start empty. showHowToEnable forwards them unchanged, and launchWebProtection does
     * nothing while childId is empty.
     */
    var childId: String = ""
    var pairingCode: String = ""
    /**
     * While false, canShowContent never returns true, and a PAIRED_NOT_PERMITTED tap opens the
     * permission request.
     */
    var permissionsGranted = false
    /**
     * Starts as DATA_LOADING, for which handleScreenAction does nothing, until updateScreenState
     * replaces it.
     */
    var screenState = ScreenState.DATA_LOADING

    /**
     * These lateinit fields must be injected before any method runs; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var analytics: AnalyticsHub


    // Shared with the host activity's ViewModelStore
    val kidsViewModel: KidsViewModel by createViewModelLazy(
        KidsViewModel::class,
        FragmentStoreProvider(this),
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    fun openMyKidsScreen(source: String) {
        // With no selected child, nothing happens, not even analytics.
        val currentChild = sessionManager.selectedChildFlow.value ?: return
        if (!currentChild.isPaired) {
            showHowToEnable()
        } else {
            // The source argument only reaches analytics; the sheet always gets "mykids". It is
            // shown on the activity's supportFragmentManager, not this fragment's
            // childFragmentManager.
            runIfFragmentActive(activity) { act ->
                analytics.logEvent(
                    ClickEvent.instance,
                    pairingArgs.eventType,
                    source
                )
                // This card base serves the web protection card (see updateScreenState).
                FeatureDetailBottomSheet.newInstance(
                    child = currentChild,
                    source = "mykids",
                    featureUI = FeatureUI.WEB_PROTECTION,
                    daysIndex = pairingArgs.selectedDayIndex
                ).show(
                    act.supportFragmentManager, tagFor(FeatureDetailBottomSheet)
                )
            }
        }
    }

    fun handleScreenAction() {
        // With an empty children list, every tap is ignored, whatever the screen state.
        if (sessionManager.childrenFlow.value.isEmpty()) return

        when (screenState) {
            // Two events are logged, a generic upgrade click and one for this feature, before
            // SubscriptionsActivity starts.
            ScreenState.NO_SUBSCRIPTION -> {
                analytics.logEvent(
                    ClickEvent.instance, TrackedEvent.Upgrade.instance,
                    pairingArgs.featureCard
                )
                analytics.logEvent(
                    ClickEvent.instance,
                    pairingArgs.eventType,
                    "upgrade"
                )
                // The feature card is passed as the "source" extra, as the other feature cards do.
                SubscriptionsActivity::class.startActivity(context, bundleOf("source" to pairingArgs.featureCard))
            }

            ScreenState.NOT_PAIRED -> {
                // A null selected child counts as unpaired, since null?.isPaired != true is true.
                // If the child is paired, the tap does nothing.
                if (sessionManager.selectedChildFlow.value?.isPaired != true) showHowToEnable()
            }

            ScreenState.PAIRED_NOT_PERMITTED -> {
                if (sessionManager.selectedChildFlow.value?.isPaired != true) showHowToEnable()
                else if (!permissionsGranted) {
                    analytics.logEvent(
                        ClickEvent.instance, TrackedEvent.FeatureCardGiveAccess.instance,
                        "feature_type:${pairingArgs.scope}"
                    )
                    analytics.logEvent(
                        ClickEvent.instance,
                        pairingArgs.eventType,
                        "give_access"
                    )
                    // The dialog gets pairingArgs.source under the key "Source" and is hosted on
                    // childFragmentManager.
                    PermissionRequestFragment().apply {
                        arguments = Bundle().apply { putString("Source", pairingArgs.source) }
                    }.show(childFragmentManager, "PermissionRequestFragment")
                }
            }

            ScreenState.PRE_SETUP ->
                openMyKidsScreen("presetup")

            ScreenState.DATA_LOADING -> Unit

            ScreenState.POST_SETUP ->
                openMyKidsScreen("aftersetup")
        }
    }

    /**
     * Every branch sets all five panels explicitly, so no panel from the previous state stays
     * visible. Only the two no-access states set the primary button text. The panels are
     * ProgressCardBinding's: secondLayout upgrade, thirdLayout no access, fourthLayout no data,
     * firstLayout data.
     */
    fun updateScreenState(screenState: ScreenState) {
        // The state is stored before the panels change, so the next handleScreenAction acts on it.
        this.screenState = screenState
        ((this as WebProtectionFragment).binding as ProgressCardBinding).apply {
            when (screenState) {
                ScreenState.NOT_PAIRED -> {
                    hide(secondLayout)
                    hide(includedLayout.flLoading)
                    show(thirdLayout)
                    primaryButton.text = getString(R.string.lbl_how_to_fix)
                    hide(fourthLayout)
                    hide(firstLayout)
                }

                ScreenState.PAIRED_NOT_PERMITTED -> {
                    hide(secondLayout)
                    hide(includedLayout.flLoading)
                    show(thirdLayout)
                    primaryButton.text = getText(R.string.lbl_give_access)
                    hide(fourthLayout)
                    hide(firstLayout)
                }

                ScreenState.NO_SUBSCRIPTION -> {
                    show(secondLayout)
                    hide(includedLayout.flLoading)
                    hide(thirdLayout)
                    hide(fourthLayout)
                    hide(firstLayout)
                }

                ScreenState.PRE_SETUP -> {
                    hide(secondLayout)
                    hide(includedLayout.flLoading)
                    hide(thirdLayout)
                    show(fourthLayout)
                    hide(firstLayout)
                }

                ScreenState.DATA_LOADING -> {
                    hide(secondLayout)
                    hide(thirdLayout)
                    hide(fourthLayout)
                    hide(firstLayout)
                    // DATA_LOADING is the only branch that shows the loading overlay; every other
                    // branch hides it.
                    show(includedLayout.flLoading)
                }

                ScreenState.POST_SETUP -> {
                    hide(secondLayout)
                    hide(includedLayout.flLoading)
                    hide(thirdLayout)
                    hide(fourthLayout)
                    show(firstLayout)
                }
            }
        }
    }

    fun showHowToEnable() {
        analytics.logEvent(
            ClickEvent.instance, pairingArgs.eventType,
            "how_to_enable"
        )
        // The activity-scoped KidsViewModel receives childId and pairingCode as they stand,
        // possibly still empty.
        kidsViewModel.selectChild(
            childIdKey = childId,
            childNameValue = pairingCode
        )
    }

    companion object {
        /**
         * This requires the fragment to be a WebProtectionFragment. The fetch runs in
         * viewModelScope on the view model's dispatcher, so it is tied to the view model's
         * lifetime rather than to the fragment view.
         */
        fun BaseFeatureHomeCardFragment.launchWebProtection() {
            if (childId.isNotNullOrEmpty()) {
                val webProtectionFragment = this as WebProtectionFragment
                val viewModel: WebProtectionViewModel = webProtectionFragment.viewModel
                viewModel.viewModelScope.launch(viewModel.dispatcher) {
                    viewModel.getWebActivitiesAnalytics(webProtectionFragment.childId)
                }
            }
        }

        /**
         * Example: a paired child, feature available and permissionsGranted false gives
         * PAIRED_NOT_PERMITTED and false. An unpaired or missing child gives NOT_PAIRED. An
         * unavailable feature gives NO_SUBSCRIPTION.
         */
        fun BaseFeatureHomeCardFragment.canShowContent(): Boolean {
            val currentChild = sessionManager.selectedChildFlow.value
            if (currentChild?.isPaired != true) {
                updateScreenState(ScreenState.NOT_PAIRED)
            } else if (userStateManager.isFeatureAvailable(
                    // Web protection's feature code (5): location is 1, screen time 2 and
                    // offensive language 3 in their own cards.
                    ViewState.EmptyState
                )
            ) {
                if (permissionsGranted) {
                    // This path does not call updateScreenState, so the card keeps whatever state
                    // it already showed.
                    return true
                }
                updateScreenState(ScreenState.PAIRED_NOT_PERMITTED)
            } else {
                updateScreenState(ScreenState.NO_SUBSCRIPTION)
            }
            return false
        }


    }
}
