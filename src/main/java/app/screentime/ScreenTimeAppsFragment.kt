/*
 * Shows a child's per-app screen time, with a search box, an app list, a two-page bar chart pager
 * and a button for setting limits. initViews reads the child, source and an optional deep link
 * from the arguments, then wires the views and starts several collectors that run only while the
 * view is at least STARTED. The child field is shared state: the permission launcher, analytics
 * and onChildChanged all read or replace it. onDestroyView empties the page list so the next
 * initViews can fill it again.
 */
package app.screentime

import app.analytics.AnalyticsHub
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.schedule.ui.AppsAdapter
import app.kids.ui.BarChartFragment
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.ScreenTimeBindingImpl as FragmentScreenTimeAppsBinding
import com.evnevo.familykeeper.parent.ui.fragments.screentime.FeatureScreenTimeFragment
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import com.evnevo.familykeeper.ui.custom.TrimmingCallback
import app.common.ImageLoader
import app.di.DeeplinkHandler
import app.injection.EditAppTimeDialogFragment
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.hide
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as onClick
import app.extensions.setTextValue
import app.extensions.setVisible as show
import app.summary.FragmentListAdapter
import app.core.DebouncedTextWatcher
import javax.inject.Inject

/**
 * Fragment showing screen time on a per-app basis, with an entry point for setting screen time limits.
 */
class ScreenTimeAppsFragment : BindingFragment<FragmentScreenTimeAppsBinding>(FragmentScreenTimeAppsBinding::inflate) {

    /**
     * Passed to appsAdapter. It must be injected before the lazy adapter is first read in
     * initViews.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Passed as the second argument to getScreenTime when a permission result comes back.
     */
    val columnCount = 14

    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and its other
     * fragments.
     */
    val screenTimeViewModel: ScreenTimeViewModel by activityViewModels()


    var editTimeDialog: EditAppTimeDialogFragment? = null

    var pagerAdapter: FragmentListAdapter? = null
    /**
     * initViews adds two pages and onDestroyView clears the list, so each new view starts with
     * exactly two pages.
     */
    private val fragments: ArrayList<BarChartFragment> = arrayListOf()

    val addScheduleViewModel: AddScheduleViewModel by viewModels()

    /**
     * Empty when the "sources" argument is missing. It is sent as the source of the impression
     * event.
     */
    internal var source: String = ""
    /**
     * Stays null until the arguments carry "Child". onChildChanged only ever replaces it with a
     * non-null value.
     */
    internal var child: Child? = null

    /**
     * Registered as a field initializer, so registration happens before the fragment is created.
     * Any result reloads the child's screen time, whatever the result code.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Nothing is reloaded if no child is known yet.
            child?.let { screenTimeViewModel.getScreenTime(it.id, columnCount) }
        }

    override fun initViews() {
        arguments?.let { bundle ->
            if (bundle.containsKey("Child")) child = bundle.getParcelable("Child")
            source = bundle.getString("sources") ?: ""
            // Query parameters are turned into a bundle. Only action "set" has an effect: it fills
            // the search box with the "app" value. This happens before the debounced watcher is
            // attached further down.
            bundle.getString("DeepLink")?.let {
                val uri = Uri.parse(it)
                val deeplinkUtils: DeeplinkHandler = DeeplinkHandler
                val argBundle = deeplinkUtils.queryParamsToBundle(uri)
                val action = argBundle.getString("action")
                if (action == "set") {
                    binding.cvAppSearch.editText.setTextValue(argBundle.getString("app") ?: "")
                }
            }
        }
        // Prepare child fragments
        fragments.add(BarChartFragment())
        fragments.add(BarChartFragment())


        pagerAdapter = FragmentListAdapter(this, fragments)
        (childFragmentManager.findFragmentById(R.id.featureScreenTimeFragment) as FeatureScreenTimeFragment).isPreview =
            true
        // Search text is debounced by 100 ms before it reaches the search callback.
        binding.cvAppSearch.editText.addTextChangedListener(
            DebouncedTextWatcher(100L, TrimmingCallback(AppSearchLambda(this)))
        )
        binding.rvApps.apply {
            adapter = appsAdapter
            setHasFixedSize(false)
        }
        binding.vpBarChart.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            // Opens on index 1, the second of the two pages, without a scroll animation.
            setCurrentItem(1, false)
        }
        binding.dotsIndicator.setViewPager2(binding.vpBarChart)
        // Each launchRepeatOnLifecycle block is cancelled below STARTED and restarted when the
        // view is started again.
        launchRepeatOnLifecycle(state = Lifecycle.State.STARTED, block = { ScreenTimeAppsCollector(this@ScreenTimeAppsFragment).invoke(this) })
        launchRepeatOnLifecycle(state = Lifecycle.State.STARTED, block = { ScheduleDoneCollector(this@ScreenTimeAppsFragment).invoke() })
        screenTimeViewModel.screenTimeModeView.observe(viewLifecycleOwner, ScreenTimeStateLambda(this))
        launchRepeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = { GeneralScreenTimeSetupCoroutine(this@ScreenTimeAppsFragment).run() }
        )
        launchRepeatOnLifecycle(
            state = Lifecycle.State.STARTED,
            block = { GeneralScreenTimeSaveCoroutine(this@ScreenTimeAppsFragment).run() }
        )
        // If child is still null, onChildChanged returns early and the field keeps its current
        // value.
        onChildChanged(child, null)
        binding.btnSetScreenTimeLimits.onClick(AddScheduleClickLambda(this))
    }

    override fun onChildChanged(newChild: Child?, chidId: Int?) {
        // A null newChild returns early and keeps the previous child. chidId is not read.
        child = newChild ?: return
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first means the pager no longer refers to the pages that are then
        // cleared.
        binding.vpBarChart.adapter = null
        fragments.clear()
        pagerAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Logged only while the fragment is visible. child_id is included only when a child is
        // set, otherwise the extra map is null.
        if (isVisible){
            analytics.logEvent(EventType.ImpressionEvent.instance, TrackedEvent.ScreentimeApps.instance, source, if (child != null)mapOf(Pair("child_id", child!!.id))else null)
        }
    }

    /**
     * Built lazily, so its first read in initViews happens after injection.
     */
    val appsAdapter: AppsAdapter by lazy {
        AppsAdapter(
            imageLoader,
            AppActionLambda(
                this
            ),
            SearchResultCountLambda(
                this
            )
        )
    }
    /**
     * true shows the spinner and false hides it.
     */
    fun showLoading(loading: Boolean){
        if (loading){
            binding.spinKit.show()
        }else{
            binding.spinKit.hide()
        }
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
