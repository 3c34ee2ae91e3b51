/*
 * Shows a full-height bottom sheet of detail pages for one child and one feature, with a child
 * list, a tab strip and a pager of page fragments that cannot be swiped. newInstance packs the
 * child, feature, source, deep link, tab index and day-range index into arguments. onViewCreated
 * unpacks them, fills the child list from the session's children flow and builds the tabs and
 * pages from the feature. It then wires the tab, pager and spinner listeners: picking a tab moves
 * the pager, and picking a day range stores a day count in the activity-scoped view model and
 * pushes it to each page that has a view. Dismissing logs an impression when the sheet was opened
 * with the "mykids" source.
 */
package app.kids.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common.ImageLoader
import app.databinding.HistoryFragmentBinding as FragmentFeatureDetailBottomSheetBinding
import app.di.BaseBindingFragment
import app.di.ParentSessionViewModel
import app.extensions.addDivider
import app.extensions.applicationScope
import app.extensions.ViewUtils.hide
import app.extensions.refreshTabs
import app.extensions.ViewUtils.setVisible
import app.schedule.ui.FragmentListAdapter
import app.summary.ChildrenAdapter
import app.utils.CoroutineUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.evnevo.familykeeper.parent.data.responses.Child
import com.evnevo.familykeeper.parent.domain.enums.FeatureUI
import com.evnevo.familykeeper.parent.ui.vms.SharedFeatureBottomSheetViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Build it through newInstance so the arguments that onViewCreated reads are present; without the
 * "Child" key the sheet dismisses itself.
 */
class FeatureDetailBottomSheet @Inject constructor() : BaseBottomSheetFragment() {
    /**
     * Overwritten from arguments in onViewCreated. When the "TabPosition" key is absent,
     * Bundle.getInt returns 0, so the first tab is targeted.
     */
    var tabPosition: Int? = null
    lateinit var binding: FragmentFeatureDetailBottomSheetBinding
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Spinner position to restore. It stays null unless "DaysIndex" was passed.
     */
    private var daysIndex: Int? = null
    private var child: Child? = null
    private var deepLink: String? = null
    /**
     * Scoped to the activity, so the day count in maxItems is shared beyond this sheet.
     */
    private val viewModel by activityViewModels<SharedFeatureBottomSheetViewModel>()

    /**
     * Lazy so the adapter is built on first use in onViewCreated, after Hilt has set the injected
     * imageLoader.
     */
    private val childAdapter by lazy { ChildrenAdapter(imageLoader, ChildSelectedAction(this)) }
    /**
     * Assigned only inside the context and child branch of onViewCreated. Both the pager setup and
     * the spinner listener read it afterwards.
     */
    lateinit var featurePagerAdapter: FragmentListAdapter
    private var sources:String = """"""

    @Inject
    lateinit var sessionManager: ParentSessionViewModel

    var children: List<Child> = emptyList()

    /**
     * Drives the title, icon, colours, tab set, tracked events and spinner visibility. It is
     * replaced by the "Feature" argument.
     */
    var featureUI: FeatureUI = FeatureUI.LOCATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentFeatureDetailBottomSheetBinding.inflate(inflater, container, false)
        ArrayAdapter.createFromResource(
            requireContext(), R.array.array_historic_data_days, R.layout.spinner_selected_item
        ).also { adapter ->
            adapter.setDropDownViewResource(R.layout.spinner_item)
            binding.spDaysOfHistory.adapter = adapter
        }
        // Lets the soft keyboard resize the dialog window instead of covering its content.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        return binding.root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bottomSheetDialog = dialog as? BottomSheetDialog

        bottomSheetDialog?.apply {
            this.behavior.apply {
                // The sheet opens expanded and cannot be dragged away. The callback below still
                // dismisses it if the hidden state is ever reached.
                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED

                addBottomSheetCallback(object: BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) dismissSheet()
                    }
                })
            }
        }

        // Forces the sheet container to fill the screen height, not wrap its content.
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT

        binding.recyclerView.apply {
            adapter = childAdapter
            addDivider()
        }


        arguments?.let {
            // Arguments are read only when a child was passed. Otherwise child stays null and the
            // trailing elvis after the child block dismisses the sheet.
            if (it.containsKey("Child")) {
                child = it.getParcelable("Child")
                featureUI = it.getSerializable("Feature") as FeatureUI
                sources = it.getString("sources") ?: ""
                deepLink = it.getString("DeepLink")
                tabPosition = it.getInt("TabPosition")
                daysIndex = if (it.containsKey("DaysIndex")) it.getInt("DaysIndex") else null
                // Takes the children list the session holds right now. If it is still empty,
                // loadChildren waits for the first non-empty emission and submits that list later.
                children = sessionManager.childrenFlow.value
                if (children.isEmpty()) {
                    loadChildren()
                }
                childAdapter.submitList(children)
            }
        }

        // The whole setup below runs only with a child. A null child falls through to
        // dismissSheet.
        child?.let {
            for (childItem in children) {
                if (childItem.id == it.id) {
                    break
                }
            }

            // Marks the passed child as selected. notifyDataSetChanged redraws every row so the
            // highlight shows.
            childAdapter.selectedChildId = it.id
            childAdapter.notifyDataSetChanged()

            binding.spDaysOfHistory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The day count is stored first, then passed to each page. Pages whose view is
                    // not yet created are skipped by the null-view check.
                    viewModel.maxItems = getSelectedDays()
                    val pagerAdapter = featurePagerAdapter
                    val selectedOption = viewModel.maxItems
                    for (fragmentItem in pagerAdapter.fragments) {
                        val fragment = fragmentItem as? BaseBindingFragment<*>
                        if (fragment?.view != null) {
                            fragment.onTabSelected(selectedOption)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

            }

            binding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab) {}

                // The pager ignores swipes, so this listener is the only path that changes pages.
                // It also recolours the tab and logs the tracked event at the same index. For
                // example, with two tracked events, tab 2 logs nothing.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.pager.setCurrentItem(tab.position)
                    setTabBackground(tab.position)
                    binding.tablayout.refreshTabs()
                    val trackedEvents = featureUI.trackedEvents()
                    if (trackedEvents.isNotEmpty() && tab.position < trackedEvents.size) {
                        val trackedEvent = trackedEvents[tab.position]
                        val data = mapOf(
                            "child_id" to it.id
                        )
                        analytics.logEventWithData(EventType.ClickEvent, trackedEvent, data)
                    }
                }
            })

            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The spinner shows on page 1 only for LOCATION and on every page for
                // OFFENSIVE_LANGUAGE. Other features leave its visibility unchanged.
                override fun onPageSelected(position: Int) {
                    when (featureUI) {
                        FeatureUI.LOCATION -> setVisible(binding.spDaysOfHistory, position == 1)
                        FeatureUI.OFFENSIVE_LANGUAGE -> setVisible(binding.spDaysOfHistory, true)
                        else -> {}
                    }
                }
            })

            // getTabs returns title-to-fragment pairs: keys become tab labels and values become
            // pager pages, in the same order. A null context also dismisses the sheet.
            context?.let { context ->
                child?.let { child ->
                    val tabs = featureUI.getTabs(
                        context as ViewComponentManager.FragmentContextWrapper, child, sources, deepLink
                    )

                    // The tab strip is hidden when there is a single page.
                    if (tabs.size > 1) {
                        setVisible(binding.cvTablayout, true)
                    } else {
                        hide(binding.cvTablayout)
                    }

                    tabs.forEach { (key, _) ->
                        binding.tablayout.newTab().let { tab ->
                            tab.text = key
                            // Only the first tab added is selected on insertion, so tabs start at
                            // index 0.
                            binding.tablayout.addTab(tab, binding.tablayout.tabCount == 0)
                        }
                    }

                    featurePagerAdapter = tabs.values.toList().let {
                        FragmentListAdapter(
                            this,
                            it
                        )
                    }

                    // Selects the requested tab only when it differs from the current one. The
                    // select is posted to the main handler, so it runs after the current setup
                    // pass.
                    applicationScope.launch {
                        // Select the tab requested in the arguments once the tabs exist
                        tabPosition?.let {
                            if (it != binding.tablayout.selectedTabPosition) {
                                binding.tablayout.getTabAt(it)?.let { tabItem ->
                                    getMainHandler().post {
                                        tabItem.select()
                                    }
                                }
                            }
                        }
                    }
                } ?: dismissSheet()
            } ?: dismissSheet()

            // Pages change only through tab selection. With offscreenPageLimit 1, one neighbouring
            // page is kept alive, and MarginPageTransformer adds a 10 dp gap, converted to pixels,
            // between pages.
            binding.pager.apply {
                adapter = featurePagerAdapter
                this.clipToPadding = false
                this.clipChildren = false
                this.offscreenPageLimit = 1


                val nextItemVisibilityDp = CoroutineUtils.dpToPx(10)
                val pageTranslationX = nextItemVisibilityDp

                setPageTransformer(MarginPageTransformer(pageTranslationX))
                isUserInputEnabled = false
            }

            binding.imageView.setOnClickListener {
                this@FeatureDetailBottomSheet.dismissSheet()
            }
        } ?: dismissSheet()


        activity?.apply {
            binding.tvHeader.text = getString(featureUI.titleRes)

            binding.tvHeader.apply {
                // Only a positive resource id is loaded as the leading icon; 0 means no icon.
                if (featureUI.iconRes > 0) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(context, featureUI.iconRes), null, null, null
                    )
                }
            }

            binding.cvTablayout.strokeColor = ContextCompat.getColor(this, featureUI.colorRes)
            binding.tablayout.setTabTextColors(
                ContextCompat.getColor(this, featureUI.colorRes),
                ContextCompat.getColor(this, R.color.white)
            )
            // Colours the first tab at once, since onTabSelected has not run for the tab selected
            // on insertion.
            if (binding.tablayout.tabCount > 0) setTabBackground(0)
            // Restores the passed day range. This runs after the spinner listener above has been
            // attached.
            daysIndex?.let {
                binding.spDaysOfHistory.setSelection(it)
            }
        }

        binding.rootLayout.setOnClickListener {
            makeToast("Feature is down currently.")
        }

    }

    /**
     * Waits for the session's first non-empty children list and shows it in the child switcher.
     */
    private fun loadChildren() {
        // Bound to the fragment's lifecycle, so the wait is cancelled if the fragment is destroyed
        // before children arrive.
        lifecycleScope.launch {
            children = sessionManager.childrenFlow.first { it.isNotEmpty() }
            childAdapter.submitList(children)
        }
    }

    /**
     * Maps the spinner position to a day count: positions 1–4 give 10, 7, 3 and 1, and any other
     * position, such as 0, gives 14.
     */
    fun getSelectedDays() = when (binding.spDaysOfHistory.selectedItemPosition) {
        1 -> 10
        2 -> 7
        3 -> 3
        4 -> 1
        else -> 14
    }

    private fun setTabBackground(position: Int) {
        // States are matched in the order they were added. A pressed tab shows dark gray even when
        // it is also selected, and a selected tab shows the feature colour.
        val background = StateListDrawable()
        val color = ContextCompat.getColor(requireContext(), featureUI.colorRes)
        background.addState(
            intArrayOf(android.R.attr.state_pressed),
            ColorDrawable(ContextCompat.getColor(requireContext(), R.color.dark_gray_10))
        )
        background.addState(
            intArrayOf(android.R.attr.state_selected), ColorDrawable(color)
        )
        (binding.tablayout.getChildAt(0) as LinearLayout).apply {
            // The TabLayout's first child is the strip that holds one view per tab, so position
            // indexes the tab view directly.
            val columnTab = getChildAt(position) as LinearLayout
            columnTab.background = background
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The impression name depends on the feature. The when expression has no else branch, so
        // it must cover every FeatureUI value.
        if ("mykids" == sources) {
            val originName = when (featureUI) {
                FeatureUI.WEB_PROTECTION -> "origin-back_web_protection"
                FeatureUI.LOCATION -> "origin-back_location"
                FeatureUI.OFFENSIVE_LANGUAGE -> "origin-back_offensive_language"
                FeatureUI.SCREEN_TIME -> "origin-back_screen_time"
            }
            analytics.logEvent(
                EventType.ImpressionEvent, TrackedEvent.MyKids, originName
            )
        }
    }


    companion object {
        /**
         * DaysIndex and TabPosition are written only when they are non-null. onViewCreated then
         * reads a missing DaysIndex as null and a missing TabPosition as 0.
         */
        fun newInstance(
            child: Child,
            source: String,
            featureUI: FeatureUI = FeatureUI.LOCATION,
            tabPosition: Int? = null,
            deepLink: String? = null,
            daysIndex: Int? = null,
        ) = FeatureDetailBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("Child", child)
                putSerializable("Feature", featureUI)
                putString("sources", source)
                putString("DeepLink", deepLink)
                daysIndex?.let { putInt("DaysIndex", it) }
                tabPosition?.let { putInt("TabPosition", it) }
            }
        }
    }
}
