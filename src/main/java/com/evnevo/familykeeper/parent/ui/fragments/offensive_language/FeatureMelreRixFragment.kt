/*
 * Runs a feature card that shows the selected child's offensive-language detections or a blocking
 * state, and routes card clicks to setup, permission, upgrade or detail screens. The selected
 * child arrives through the session's selectedChildFlow, which sets childId, childName and
 * permissionGranted. checkFeatureAvailable then gates loading and, when it fails, puts the card
 * into NOT_PAIRED, NO_SUBSCRIPTION or PAIRED_NOT_PERMITTED itself. Summary data moves the card to
 * SHOW_NO_DATA or DATA_AVAILABLE. updateUiState is the only writer of uiState and the place that
 * toggles the layouts, so handleButtonClick always acts on the state the card last showed.
 */
package com.evnevo.familykeeper.parent.ui.fragments.offensive_language

import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.adapter.submitItems
import app.analytics.AnalyticsHub
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import app.databinding.MelreRixBindingImpl as FragmentFeatureMelreRixBinding
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity
import com.evnevo.familykeeper.parent.ui.vms.KidsViewModel
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel
import com.evnevo.familykeeper.parent.ui.vms.SummaryViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.common.ViewState
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.disable
import app.extensions.enable
import app.extensions.hide
import app.extensions.launchRepeatOnLifecycle
import app.extensions.EventBundles.runIfFragmentActive
import app.extensions.setOnClick as setClickListener
import app.extensions.setVisible as show
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI as FeatureType
import features.FeatureUiState
import javax.inject.Inject
import app.kids.ui.FeatureDetailBottomSheet
import app.kids.ui.PermissionRequestFragment
import app.melrerix.observers.HiltMelreRixFragment
import app.melrerix.observers.OffensiveSummaryCollector
import app.melrerix.observers.OpenSummaryAction
import app.di.ParentSessionViewModel
import app.di.UserStateManager
import app.navigation.openActivity
import utils.tagOf as tag

class FeatureMelreRixFragment() :
    HiltMelreRixFragment<FragmentFeatureMelreRixBinding>(FragmentFeatureMelreRixBinding::inflate) {

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var userStateManager: UserStateManager

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Both view models are scoped to the activity, so the child id pushed here and the child
     * selected in openHowToEnable are shared with other fragments of that activity.
     */
    private val offensiveKeywordViewModel: ManageOffensiveKeywordViewModel by activityViewModels()
    private val kidsViewModel: KidsViewModel by activityViewModels()

    var childId: String = ""

    var childName: String = ""

    var displayLimit: Int = 3

    /**
     * Read by handleButtonClick to pick what a click does; the private setter leaves updateUiState
     * as its only writer.
     */
    var uiState: FeatureUiState = FeatureUiState.DATA_LOADING
        private set

    val bottomSheetViewModel: SharedFeatureBottomSheetViewModel by activityViewModels()

    /**
     * Unlike the other view models, this one is scoped to the fragment, so its summaries belong to
     * this card instance alone.
     */
    val summaryViewModel: SummaryViewModel by viewModels()

    var requirements: Map<String, Boolean> = mapOf(
        "ACCUMULATED" to true,
        "DETECTIONS" to true,
        "FILTER" to true,
    )

    /**
     * Set from layout attributes in onInflate or from an IS_ROOT_CLICKABLE argument. It decides
     * whether onResume wires click listeners and whether checkFeatureAvailable applies its
     * permission step.
     */
    var isRootClickable: Boolean = false
        private set

    private lateinit var accumulatedOffensiveWordsAdapter: FamilyItemAdapter

    /**
     * Mirrors whether the selected child is paired and is refreshed on every session emission;
     * checkFeatureAvailable and the PAIRED_NOT_PERMITTED click read it.
     */
    var permissionGranted: Boolean = false
    var hideDescription: Boolean = false
    var showSeeMore: Boolean = false

    /**
     * String.format inserts daysCount into the label resource. For example, initViews passing a
     * shared maxItems of 7 puts 7 into the status text.
     */
    fun setDaysCountText(daysCount: Int) = with(binding) {
        statusText.text = String.format(getString(R.string.lbl_most_used_days_count), daysCount)
    }

    override fun initViews() {
        arguments?.let {
            // The argument overrides isRootClickable only when the key is present; otherwise the
            // value set by onInflate or the default stays.
            if (it.containsKey("IS_ROOT_CLICKABLE")) {
                isRootClickable = it.getBoolean("IS_ROOT_CLICKABLE")
            }
        }
        setDaysCountText(bottomSheetViewModel.maxItems)
        // hideDescription is read only here, so it has to be set before initViews runs to have any
        // effect.
        if (hideDescription) binding.titleText.hide()

        launchRepeatOnLifecycle(this, Lifecycle.State.CREATED) {
            collectSessionState()
        }

        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) {
            // The Boolean result is ignored; the call runs for the blocking state it shows each
            // time the card reaches STARTED.
            checkFeatureAvailable()
        }

        // The card collects the summaries of the child's detections and takes its state from them.
        launchRepeatOnLifecycle(this, Lifecycle.State.STARTED) {
            offensiveKeywordViewModel.summaryMap.collect(OffensiveSummaryCollector(this@FeatureMelreRixFragment))
        }
        summaryViewModel.summaries.observe(viewLifecycleOwner) {
            // An empty list gives SHOW_NO_DATA and a list of one or more summaries gives
            // DATA_AVAILABLE. When the check fails, the blocking state it already set is left in
            // place.
            if (checkFeatureAvailable()) updateUiState(if (it.isEmpty()) FeatureUiState.SHOW_NO_DATA else FeatureUiState.DATA_AVAILABLE)
        }

        // The adapter is created last; loadChildData reads it, so loadChildData must not be called
        // before initViews has run.
        accumulatedOffensiveWordsAdapter =
            binding.listView.setupRecycler(R.layout.item_accumulated_offensive_word, false, context)
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        val a = context.obtainStyledAttributes(attrs, R.styleable.FeatureMelreRixFragment)
        // Index 0 is the first attribute declared in the FeatureMelreRixFragment
        // styleable, and it defaults to false when the layout omits it. The TypedArray must be
        // recycled after reading.
        isRootClickable = a.getBoolean(0, false)
        a.recycle()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Root, first and third button all share handleButtonClick, which picks its action
            // from uiState. A non-clickable card only has its root disabled and gets no listeners.
            if (isRootClickable) {
                root.setClickListener { handleButtonClick() }
                firstButton.setClickListener { handleButtonClick() }
                thirdButton.setClickListener { handleButtonClick() }
            } else {
                root.disable()
            }
            // See-more gets a listener only when showSeeMore is set, and opens the words summary.
            if (showSeeMore) {
                // A summaries value that is still null is passed as an empty list.
                secondButton.setClickListener { OpenSummaryAction(this@FeatureMelreRixFragment)(summaryViewModel.summaries.value ?: arrayListOf<Any>()) }
            }
        }
    }

    fun loadChildData(source: String?, childId: String, requirementMap: Map<String, Boolean>) {
        // The card shows the loader and disables the footer until summary data or a blocking check
        // replaces the state.
        updateUiState(FeatureUiState.DATA_LOADING)
        // The list is cleared only when it holds items, so an empty adapter is not resubmitted.
        if (accumulatedOffensiveWordsAdapter.itemCount > 0) {
            accumulatedOffensiveWordsAdapter.submitItems(emptyList())
        }
        this.childId = childId
        // The shared view model's summaryMap feeds the collector started in initViews, so the new
        // child's detections flow back into this card.
        offensiveKeywordViewModel.setChildId(childId)
        this.requirements = requirementMap
    }

    fun handleFixAction(source: String) {
        // With no selected child, nothing is logged or shown.
        sessionManager.selectedChildFlow.value?.let { child ->
            if (!child.isPaired) {
                openHowToEnable()
                // Because let is inline, this return leaves handleFixAction entirely, so an
                // unpaired child never reaches the detail sheet.
                return
            }
            runIfFragmentActive(activity) { act ->
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.FeatureCardMelreRix,
                    source,
                )
                // The sheet is opened with the activity handed over by runIfFragmentActive and is
                // tagged with FeatureDetailBottomSheet.tag().
                FeatureDetailBottomSheet
                    .newInstance(child, "mykids", FeatureType.OFFENSIVE_LANGUAGE)
                    .show(act.supportFragmentManager, FeatureDetailBottomSheet.tag())
            }
        }
    }

    fun openHowToEnable() {
        analytics.logEvent(
            EventType.ClickEvent,
            TrackedEvent.FeatureCardMelreRix,
            "how_to_enable",
        )
        // childId and childName come from the last non-null child seen in collectSessionState.
        kidsViewModel.selectChild(childId, childName)
    }

    /**
     * Each non-loading state shows exactly one of the center, right or left layouts. NOT_PAIRED,
     * PAIRED_NOT_PERMITTED and NO_SUBSCRIPTION use center, SHOW_NO_DATA uses right and
     * DATA_AVAILABLE uses left. DATA_LOADING shows none of them and shows the loader instead.
     */
    fun updateUiState(state: FeatureUiState) {
        uiState = state
        with(binding) {
            when (state) {
                FeatureUiState.NOT_PAIRED -> {
                    bottomLayout.hide()
                    loadingBinding.flLoading.hide()
                    footerLayout.enable(true)
                    firstButton.text = getString(R.string.lbl_how_to_fix)
                    centerLayout.show()
                    rightLayout.hide()
                    leftLayout.hide()
                }

                FeatureUiState.PAIRED_NOT_PERMITTED -> {
                    bottomLayout.hide()
                    loadingBinding.flLoading.hide()
                    footerLayout.enable(true)
                    firstButton.text = getString(R.string.lbl_give_access)
                    centerLayout.show()
                    rightLayout.hide()
                    leftLayout.hide()
                }

                // The button text is left as it was; only bottomLayout is extra here.
                FeatureUiState.NO_SUBSCRIPTION -> {
                    bottomLayout.show()
                    loadingBinding.flLoading.hide()
                    footerLayout.enable(true)
                    centerLayout.show()
                    rightLayout.hide()
                    leftLayout.hide()
                }

                FeatureUiState.SHOW_NO_DATA -> {
                    bottomLayout.hide()
                    loadingBinding.flLoading.hide()
                    footerLayout.enable(true)
                    centerLayout.hide()
                    rightLayout.show()
                    leftLayout.hide()
                }

                FeatureUiState.DATA_LOADING -> {
                    bottomLayout.hide()
                    loadingBinding.flLoading.show()
                    // The footer is disabled in this state alone and is re-enabled by every other
                    // state.
                    footerLayout.disable()
                    centerLayout.hide()
                    rightLayout.hide()
                    leftLayout.hide()
                }

                FeatureUiState.DATA_AVAILABLE -> {
                    bottomLayout.hide()
                    loadingBinding.flLoading.hide()
                    footerLayout.enable(true)
                    centerLayout.hide()
                    rightLayout.hide()
                    leftLayout.show()
                }
            }
        }
    }

    private suspend fun collectSessionState() {
        sessionManager.selectedChildFlow.collect { child ->
            // As on the other cards, a paired child gives access; its detections then load.
            permissionGranted = child?.isPaired == true
            // A null emission keeps the previous child's id and name, while permissionGranted
            // drops to false.
            if (child != null) {
                childId = child.id
                childName = child.nickname
            }
            // permissionGranted is assigned first, so the check reads this emission's pairing. The
            // view model gets the id only when the card is allowed to load.
            if (checkFeatureAvailable()) {
                offensiveKeywordViewModel.setChildId(childId)
            }
        }
    }

    // Shows the blocking state and returns false unless the child is paired, subscribed and permitted.
    private fun checkFeatureAvailable(): Boolean {
        // The steps run in order and the first one that fails wins. A child that is both unpaired
        // and unsubscribed therefore shows NOT_PAIRED.
        sessionManager.selectedChildFlow.value?.takeIf { it.isPaired } ?: run {
            updateUiState(FeatureUiState.NOT_PAIRED); return false
        }

        if (!userStateManager.isFeatureAvailable(ViewState.ContentState)) {
            updateUiState(FeatureUiState.NO_SUBSCRIPTION); return false
        }

        // This step applies only to clickable cards. A paired, subscribed child on a non-clickable
        // card passes whatever permissionGranted holds.
        if (!permissionGranted && isRootClickable) {
            updateUiState(FeatureUiState.PAIRED_NOT_PERMITTED); return false
        }

        // No state is set on success; callers such as the summaries observer choose between
        // SHOW_NO_DATA and DATA_AVAILABLE.
        return true
    }

    private fun handleButtonClick() {
        // DATA_LOADING falls to the empty else branch, so clicks while loading do nothing.
        when (uiState) {
            FeatureUiState.NOT_PAIRED -> {
                // The selected child is checked again at click time. If it has become paired since
                // the state was shown, the click does nothing.
                sessionManager.selectedChildFlow.value?.takeIf { it.isPaired } ?: run {
                    analytics.logEventWithData(
                        EventType.ClickEvent,
                        TrackedEvent.MelreRixEnableCard,
                        mapOf("child_id" to childId),
                    )
                    openHowToEnable()
                }
            }

            FeatureUiState.PAIRED_NOT_PERMITTED -> {
                if (sessionManager.selectedChildFlow.value?.isPaired != true) {
                    analytics.logEventWithData(
                        EventType.ClickEvent,
                        TrackedEvent.MelreRixEnableCard,
                        mapOf("child_id" to childId),
                    )
                    openHowToEnable()
                } else if (!permissionGranted) {
                    analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.FeatureCardGiveAccess,
                        "feature_type:offensive_language",
                    )
                    analytics.logEvent(
                        EventType.ClickEvent,
                        TrackedEvent.FeatureCardMelreRix,
                        "give_access",
                    )
                    val permissionFragment = PermissionRequestFragment().apply {
                        arguments = Bundle().apply {
                            // The PermissionRequestFragment receives offensive_language under the
                            // Source key.
                            putString("Source", "offensive_language")
                        }
                    }
                    permissionFragment.show(childFragmentManager, "PermissionRequestFragment")
                }
            }

            FeatureUiState.NO_SUBSCRIPTION -> {
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.Upgrade,
                    "feature_card_offensive_language",
                )
                analytics.logEvent(
                    EventType.ClickEvent,
                    TrackedEvent.FeatureCardMelreRix,
                    "upgrade",
                )
                openActivity(
                    SubscriptionsActivity::class,
                    context,
                    bundleOf("source" to "feature_card_offensive_language"),
                )
            }

            FeatureUiState.SHOW_NO_DATA -> {
                // Both data states open the same detail flow; only the source string sent to
                // analytics differs.
                handleFixAction("presetup")
            }
            FeatureUiState.DATA_AVAILABLE -> {
                handleFixAction("aftersetup")
            }

            else -> {}
        }
    }
}
