/*
 * Shows a child's screen-time schedules, lets the parent switch each one on or off, and opens an
 * add/edit screen whose return triggers a reload. initViews reads the child from the arguments,
 * handles an add_schedule deep link, sets up the list and click listeners, starts two observer
 * coroutines, and then does the first load. loadScreenTime and saveSchedule each cancel the
 * previous job stored on the activity-scoped view model before launching a new one on the IO
 * dispatcher. The child field is state they share: loads, saves and the add screen's extras all
 * read it, and loads and saves do nothing while it is null.
 */
package app.screentime

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.adapter.FamilyItemAdapter
import app.adapter.setupRecycler
import app.analytics.AnalyticsHub
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.bold
import app.extensions.fillPlaceholders
import app.extensions.hide
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as onClick
import app.extensions.setVisible as show
import app.parent.coroutines.ScheduleLoader
import app.parent.coroutines.SaveScheduleAction
import app.screentime.ScheduleObserverCoroutine
import app.screentime.ScheduleMutationObserverCoroutine
import com.evnevo.familykeeper.domain.models.Schedule
import com.evnevo.familykeeper.parent.data.responses.Child
import app.databinding.ScheduleScreenBinding as FragmentScreenTimeSchedulesBinding
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ScreenTimeSchedulesFragment :
    BaseScreenFragment<FragmentScreenTimeSchedulesBinding>(FragmentScreenTimeSchedulesBinding::inflate) {

    /**
     * Filled from the "Child" argument or by onChildChanged; while it is null, loadScreenTime and
     * saveSchedule skip their work.
     */
    var child: Child? = null

    /**
     * Holds the schedule most recently passed to saveSchedule; it is set before that save is
     * launched.
     */
    var selectedSchedule: Schedule? = null

    @Inject
    lateinit var analytics: AnalyticsHub

    /**
     * Scoped to the host activity, so the load and save jobs kept on it are shared with other
     * fragments of that activity.
     */
    val viewModel: ScreenTimeViewModel by activityViewModels()
    val scheduleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadScreenTime()
        }
    var pendingRequestCode = 0
    var scheduleAdapter: FamilyItemAdapter? = null

    override fun initViews() {
        arguments?.let {
            if (it.containsKey("Child")) {
                child = it.getParcelable("Child")
            }

            it.getString("DeepLink")?.let { deepLinkUri ->
                it.remove("DeepLink")
                val uri = android.net.Uri.parse(deepLinkUri)
                val action = app.di.DeeplinkHandler.queryParamsToBundle(uri).getString("action")
                // Only "add_schedule" is acted on; any other action, or none, is ignored.
                when (action) {
                    "add_schedule" -> openAddSchedule()
                }
            }
        }

        scheduleAdapter = binding.schedulesList.setupRecycler(
            R.layout.item_schedules,
            false,
            requireContext(),
            callback = ScheduleActionListener(this)
        )

        binding.addScheduleButton.onClick(ChildAnalyticsClickListener(this))
        binding.closeTipIcon.onClick(ScheduleRefreshClickListener(this))
        binding.rootLayout.onClick(ScheduleRetryClickListener(this))

        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { ScheduleObserverCoroutine(this@ScreenTimeSchedulesFragment)() }
        launchRepeatOnLifecycle(Lifecycle.State.STARTED) { ScheduleMutationObserverCoroutine(this@ScreenTimeSchedulesFragment)() }

        // Runs the first title update and load for the child from the arguments; it does nothing
        // if none was given.
        onChildChanged(child, null)
    }

    /**
     * A null child leaves the current child, the title and the list unchanged.
     */
    override fun onChildChanged(child: Child?, position: Int?) {
        child?.let {
            this.child = it

            binding.apply {
                titleText.text = getString(R.string.lbl_set_screen_time)
                    .fillPlaceholders(it.nickname.bold())
            }

            loadScreenTime()
        }
    }

    fun loadScreenTime() {
        child?.let { child ->
            context?.let { ctx ->
                val childId = child.id
                // Only one schedule load runs at a time
                viewModel.loadSchedulesJob?.cancel(null)
                viewModel.loadSchedulesJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ScheduleLoader(viewModel, childId, ctx)()
                }
            }
        }
    }

    companion object {
        /** Saves the toggled state of a schedule and dismisses the tooltip */
        fun ScreenTimeSchedulesFragment.saveSchedule(schedule: Schedule, toggleState: Boolean) {
            val scheduleAction = if (toggleState) "on" else "off"
            child?.let {
                selectedSchedule = schedule
                val childId = it.id
                viewModel.analytics.logEvent(
                    EventType.ClickEvent, TrackedEvent.ScreentimeScheduleToggle, schedule.name + ", " + scheduleAction
                )
                // A null name is passed to the save action as an empty string.
                val scheduleName = schedule.name ?: ""
                // Only one schedule save runs at a time
                viewModel.saveJob?.cancel(null)
                viewModel.saveJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                    SaveScheduleAction(viewModel, false, schedule, childId, null, scheduleName, toggleState)()
                }

                dismissTooltip()
            }
        }

        /**
         * With the default null, "ExtrasSchedule" carries null; otherwise the given schedule is
         * passed along. "ExtrasGeneralScreenTime" is always false from here.
         */
        fun ScreenTimeSchedulesFragment.openAddSchedule(schedule: Schedule? = null) {
            activity?.let {
                val extras = bundleOf(
                    "ChildId" to child?.id,
                    "ChildName" to child?.nickname,
                    "ExtrasSchedule" to schedule,
                    "ExtrasGeneralScreenTime" to false
                )

                // The result comes back through scheduleLauncher, which reloads the schedules.
                scheduleLauncher.launch(Intent(it, AddScheduleActivity::class.java).apply {
                    putExtras(extras)
                })
                dismissTooltip()
            }
        }
    }


    fun dismissTooltip() {
        // Writes the flag on every call, even if the tooltip is already hidden.
        prefs.putBoolean("DefaultScheduleAdded", true)
        binding.tooltipLayout.hide()
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.blockingLayout.show(true)
            binding.spinKit.show()
        } else {
            binding.blockingLayout.hide()
            binding.spinKit.hide()
        }
    }

    /**
     * Logs an impression each time the fragment's menu becomes visible; with no child, the data
     * map is null.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            analytics.logEventWithData(
                EventType.ImpressionEvent, TrackedEvent.ScreentimeSchedules, child?.let {
                    mapOf(
                        "child_id" to it.id
                    )
                }
            )
        }
    }
}
