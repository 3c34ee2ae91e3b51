/*
 * Shows the selected child's accumulated offensive-word history in a list and hosts a feature
 * fragment that loads the child's detections. initViews does all setup once a selected child
 * exists: the adapter, the observers, the filter sheet trigger, the manage button and any pending
 * deep link. Tab selection and child changes both go through loadPage, which shows the loading
 * state, clears the list and then starts TrackAccumulatedSummaryAction. Filtered keyword lists
 * from the activity-scoped view model reach updateAccumulatedWords through AppsListObserver. A
 * DisabledState from MelreRixViewModel makes ManageActionObserver open the keyword management
 * screen.
 */
package app.melrerix.observers

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.OffensiveContentAlertsBinding as FragmentManageMelreRixBinding
import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity
import com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment
import com.evnevo.familykeeper.parent.ui.vms.ManageOffensiveKeywordViewModel
import com.evnevo.familykeeper.parent.ui.vms.MelreRixViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.MultiStateView
import app.parent.coroutines.ApplyFiltersCoroutine
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common.ImageLoader
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.adapter.submitItems
import app.di.DeeplinkHandler
import app.di.ParentSessionViewModel
import app.extensions.hide
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as onClick
import app.extensions.setVisible
import app.filter.FilterKeyWord
import app.injection.OffensiveContentFilterSheet
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class MelreRixScreenFragment :
    HiltBaseFragment<FragmentManageMelreRixBinding>(FragmentManageMelreRixBinding::inflate) {

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analytics: AnalyticsHub

    @Inject
    lateinit var contentFilterBottomSheet: OffensiveContentFilterSheet

    /**
     * Assigned only in initViews after a selected child is found, so loadPage checks isInitialized
     * before touching it.
     */
    lateinit var accumulatedOffensiveWordsAdapter: FamilyItemAdapter
    /**
     * Replaced in initViews by the fragment found in fragmentContainer, and the display settings
     * are applied to that instance.
     */
    var featureFragment = FeatureMelreRixFragment()

    /**
     * Scoped to the host activity, so its filteredState is shared with other fragments of the same
     * activity.
     */
    val manageKeywordViewModel: ManageOffensiveKeywordViewModel by activityViewModels()
    val melreRixViewModel: MelreRixViewModel by viewModels()
    /**
     * Empty until initViews or onChildChanged sets it, and every later load and launch reads it.
     */
    var childId: String = ""
    /**
     * Taken from the "sources" argument and sent only as the data of the impression event.
     */
    var sources: String = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The tab position becomes the id passed to loadPage for the current child.
     */
    override fun onTabSelected(position: Int) {
        loadPage(position, childId)
    }

    override fun initViews() {
        // With no selected child, all setup below is skipped, including the adapter.
        val selectedChild = sessionManager.selectedChildFlow.value ?: return
        childId = selectedChild.id

        accumulatedOffensiveWordsAdapter = binding.rvData.setupRecycler(
            itemType = R.layout.item_offensive_content_history,
            isPlaceList = false, context = context,
            listener = imageLoader
        )

        // Collection of eventFlow runs while the view is at least STARTED and is cancelled below
        // it.
        launchRepeatOnLifecycle(state = Lifecycle.State.STARTED) { observeMelreRix() }
        manageKeywordViewModel.filteredState.observe(viewLifecycleOwner, AppsListObserver(this))
        melreRixViewModel.manageState.observe(viewLifecycleOwner, ManageActionObserver(this))

        // Applying filters in the sheet calls contentFilterListener.
        binding.tvEmptyTitle.onClick {
            val sheet = contentFilterBottomSheet
            sheet.setStateListener(contentFilterListener)
            sheet.show(childFragmentManager, OffensiveContentFilterSheet::class.java.simpleName)
        }

        featureFragment = binding.fragmentContainer.getFragment()
        featureFragment.displayLimit = 3
        featureFragment.hideDescription = true
        featureFragment.showSeeMore = true
        sources = arguments?.getString("sources") ?: ""

        // The manage button is shown only when a Child parcelable was passed in the arguments.
        if (arguments?.getParcelable<Child>("Child") != null) {
            binding.btnAction.visibility = View.VISIBLE
            binding.btnAction.onClick {
                analytics.logEventWithData(
                    event = EventType.ClickEvent.instance, eventType = TrackedEvent.ManageKeywords.instance,
                    properties = mapOf("child_id" to childId)
                )
                openManageKeywords(from = false)
            }
        }

        // The argument is removed before it is handled, so running initViews again with the same
        // arguments does not repeat the action. Actions other than the two matched below are
        // ignored.
        arguments?.getString("DeepLink")?.let {
            arguments?.remove("DeepLink")
            val uri = Uri.parse(it)
            when (DeeplinkHandler.queryParamsToBundle(uri).getString("action")) {
                "manage_keyword" -> openManageKeywords(false)
                "offensive_words_summary" -> {
                    // Marks the launch as coming from a deep link, while OpenSummaryAction sends
                    // false for the same extra.
                    val currentChildId = childId
                    val intent = Intent(requireContext(), SummaryActivity::class.java)
                    intent.putExtra("ChildId", currentChildId)
                    intent.putExtra("SUMMARY_FROM_DEEPLINK", true)
                    startActivity(intent)
                }
            }
        }

        analytics.logEvent(
            event = EventType.ImpressionEvent.instance, eventType = TrackedEvent.MelreRix.instance,
            data = sources, properties = mapOf("child_id" to childId)
        )
    }

    /**
     * A null child is ignored, and a null id falls back to 14.
     */
    override fun onChildChanged(child: Child?, id: Int?) {
        child?.let {
            childId = it.id
            loadPage(id ?: 14, childId)
        }
    }

    fun loadPage(id: Int, childId: String) {
        // Views set up with no selected child have no list or container fragment to load into.
        if (!::accumulatedOffensiveWordsAdapter.isInitialized) return
        // Only updateAccumulatedWords with a non-empty list switches the view back to CONTENT.
        binding.multiStateView.viewState = MultiStateView.ViewState.LOADING
        val loadSummaries = TrackAccumulatedSummaryAction(this, childId, id)
        // Clear the current list first, then load once the adapter has applied it
        if (accumulatedOffensiveWordsAdapter.itemCount > 0) accumulatedOffensiveWordsAdapter.submitList(
            emptyList()
        ) { loadSummaries.invoke() } else loadSummaries.invoke()
    }

    /**
     * The filter work runs on the IO dispatcher in the view model's scope, so it is tied to the
     * view model's lifetime rather than the fragment's view.
     */
    val contentFilterListener = object : OffensiveContentFilterSheet.OnApplyListener {
        override fun onFilterApplied(
            bookmarked: Int,
            appIds: HashSet<String>,
            filterOrAccumulatedKeyWords: HashSet<FilterKeyWord>
        ) {
            val viewModel = manageKeywordViewModel
            viewModel.viewModelScope.launch(
                Dispatchers.IO, block = ApplyFiltersCoroutine(
                    bookmarked, appIds, filterOrAccumulatedKeyWords, viewModel
                )
            )
        }
    }

    /**
     * The value is cast to List<*>?, so null passes through but a non-list value throws
     * ClassCastException.
     */
    class AppsListObserver(val fragment: MelreRixScreenFragment) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            fragment.updateAccumulatedWords(value as List<*>?)
        }
    }

    /**
     * Only DisabledState acts. Setting EnabledState right away makes the observer fire again with
     * a state it ignores, so each DisabledState opens the screen once.
     */
    class ManageActionObserver(val fragment: MelreRixScreenFragment) : Observer<MelreRixViewModel.ManageState> {
        override fun onChanged(value: MelreRixViewModel.ManageState) {
            if (value is MelreRixViewModel.ManageState.DisabledState) {
                fragment.melreRixViewModel.manageState.value = MelreRixViewModel.ManageState.EnabledState
                fragment.prefs.putBoolean("isManageOffensiveLaunched", true)
                fragment.analytics.logEventWithData(
                    event = EventType.ClickEvent.instance, eventType = TrackedEvent.ManageKeywords.instance,
                    properties = mapOf("child_id" to fragment.childId)
                )
                fragment.openManageKeywords(true)
            }
        }
    }

    /**
     * from=true turns animation off. The manage button and the deep link pass false, so those
     * launches keep the default transition.
     */
    fun openManageKeywords(from: Boolean) {
        val context = requireContext()
        val activity = requireActivity()
        val bundle = bundleOf("ChildId" to childId)
        val animate = !from
        val intent = Intent(context, ManageOffensiveKeywordActivity::class.java)
        intent.putExtras(bundle)
        // Without animation the transition is suppressed around the launch
        if (!animate) activity.overridePendingTransition(0, 0)
        context.startActivity(intent)
        if (!animate) activity.overridePendingTransition(0, 0)
    }

    /**
     * Suspends for as long as the collection runs, which ends when launchRepeatOnLifecycle cancels
     * it.
     */
    private suspend fun observeMelreRix() {
        melreRixViewModel.eventFlow.collect(FiltersCollector(this))
    }

    /**
     * For a null or empty list, the list is cleared and includeLayout is shown, and multiStateView
     * keeps its current state. For a non-empty list, includeLayout is hidden, the items are
     * submitted and the view switches to CONTENT.
     */
    internal fun updateAccumulatedWords(labels: List<*>?) {
        labels.isNullOrEmpty().let {
            var view = binding.includeLayout.root
            if (it) {
                @Suppress("UNCHECKED_CAST")
                accumulatedOffensiveWordsAdapter.submitItems(labels as List<Any>?)
                view.setVisible(true)
            } else {
                view = binding.includeLayout.root
                view.hide()
                @Suppress("UNCHECKED_CAST")
                accumulatedOffensiveWordsAdapter.submitItems(labels as List<Any>?)
                binding.multiStateView.viewState = MultiStateView.ViewState.CONTENT
            }
        }
    }
}
