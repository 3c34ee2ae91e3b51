/*
 * Lets a parent create, edit or delete a child's schedule, or set the child's general screen time,
 * depending on the extras in the launching intent. setUpViews reads those extras into the
 * activity's fields. When a schedule was passed, it prefills the view model and the day adapter
 * from it. It then wires the save, delete and radio clicks to handler objects that take the
 * activity. It also starts five collectors that share the activity's fields and view models.
 * finishWithResult sends the outcome back to the caller as a "RequestCode" extra chosen from the
 * same flags.
 */
package com.evnevo.familykeeper.parent.ui.activities

import app.schedule.ui.WeekDayScheduleAdapter
import app.analytics.AnalyticsHub
import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.evnevo.familykeeper.domain.models.Schedule
import com.evnevo.familykeeper.parent.ui.vms.AddScheduleViewModel
import com.evnevo.familykeeper.parent.ui.vms.ScreenTimeViewModel
import com.evnevo.familykeeper.parentalcontrol.parents.R
import app.parent.coroutines.GeneralScreenTimeLoader
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AddScheduleBinding
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.extensions.SnackbarUtils
import app.extensions.launchRepeatOnLifecycle
import app.extensions.setOnClick as setClickAction
import app.extensions.setVisible
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.callbacks.AbstractAddScheduleActivity
import app.ui.callbacks.AddScheduleDeleteCollector
import app.ui.callbacks.AddScheduleObserveCoroutine
import app.ui.callbacks.AddScheduleObserverCoroutine
import app.ui.callbacks.AddScheduleScreenTimeCollector
import app.ui.callbacks.AddScheduleScreenTimeCoroutine
import app.ui.callbacks.DeleteScheduleClickListener
import app.ui.callbacks.RadioCheckListener
import app.common2.ScheduleType
import app.ui.callbacks.SaveScheduleClickHandler
import app.ui.callbacks.ScheduleTimeSelectedHandler

@AndroidEntryPoint
class AddScheduleActivity : AbstractAddScheduleActivity<AddScheduleBinding>() {
    /**
     * Filled from the "ExtrasSchedule" extra; null means a new schedule is being added.
     */
    var schedule: Schedule? = null
    /**
     * Set only when a schedule arrives in the extras; finishWithResult later turns it into request
     * code 310.
     */
    var hasExistingSchedule = false
    /**
     * Empty when the "ChildId" extra is missing; passed to the adapter and the general screen time
     * loader, and put in every analytics map.
     */
    var childId = ""
    /**
     * When true, the screen is in general screen time mode: it gets its own subtitle, time
     * handler, loader, analytics events and result code 315.
     */
    var generalScreenTime: Boolean = false
    val addScheduleViewModel: AddScheduleViewModel by viewModels()
    val screenTimeViewModel: ScreenTimeViewModel by viewModels()

    @Inject lateinit var analytics: AnalyticsHub

    /** The save click; the request collectors reset it when a general screen time save ends. */
    val scheduleEditor = SaveScheduleClickHandler(this)

    /**
     * Lazy, so childId is read on first access; that first access is in setUpViews after the
     * extras are parsed, so the adapter receives the real child id rather than the empty default.
     */
    val adapter: WeekDayScheduleAdapter by lazy {
        WeekDayScheduleAdapter(this, analytics, childId, ScheduleTypeChangeListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setUpViews() {
        // The extras are read before the binding block, because the adapter and every branch below
        // depend on these fields.
        intent.extras?.let { bundle ->
            childId = bundle.getString("ChildId") ?: ""
            val childName = bundle.getString("ChildName")
            schedule = bundle.getParcelable("ExtrasSchedule")
            generalScreenTime = bundle.getBoolean("ExtrasGeneralScreenTime", false)
            if (schedule != null) {
                hasExistingSchedule = true
            }
        }

        binding.apply {
            setViewModel(addScheduleViewModel)
            setSpecificDays(this@AddScheduleActivity.generalScreenTime)
            setupToolbar(toolbarBinding.toolbar, null, false, R.color.white)
            daysRecyclerView.adapter = adapter
            if (generalScreenTime) {
                // Only general screen time mode gets a handler for the adapter's schedule changes.
                adapter.onScheduleChanged = ScheduleTimeSelectedHandler(this@AddScheduleActivity)
            }
            // If schedule parcelable passed, prefill values and choose schedule type
            val subTitle = schedule?.let { scheduleData ->
                errorEditText.setText(scheduleData.name.orEmpty())
                cancelButton.setVisible(true)
                // Prefill day times by schedule type: only the first entry, or each matching day.
                when (scheduleData.weekDaysType.ordinal) {
                    ScheduleType.EVERYDAY.ordinal -> {
                        val dayTimes = scheduleData.scheduleDayTimeList
                        if (!dayTimes.isNullOrEmpty()) {
                            addScheduleViewModel.customSchedule.clear()
                            // Only the first entry is kept: a saved list of seven day times leaves
                            // customSchedule holding one.
                            addScheduleViewModel.customSchedule.add(dayTimes[0])
                            addScheduleViewModel.updateSelectedCount(ScheduleType.EVERYDAY)
                        }
                        everydayRadio.isChecked = true
                    }
                    ScheduleType.CUSTOM.ordinal -> {
                        scheduleData.scheduleDayTimeList?.let { dayTimes ->
                            for (dayTime in dayTimes) {
                                // Saved times are copied into the default entry with the same
                                // weekDay value; a saved day with no matching default entry is
                                // skipped.
                                addScheduleViewModel.defaultSchedule
                                    .firstOrNull { it.weekDay?.value == dayTime.weekDay?.value }
                                    ?.copyFrom(dayTime)
                            }
                            addScheduleViewModel.updateSelectedCount(ScheduleType.CUSTOM)
                        }
                        customDaysRadio.isChecked = true
                    }
                }
                // If setWeekDaysType returns null, the adapter is filled from applyCustomTime;
                // otherwise no list is submitted here.
                addScheduleViewModel.setWeekDaysType(scheduleData.weekDaysType)
                    ?: adapter.submitList(addScheduleViewModel.applyCustomTime(generalScreenTime, null))
                // This string is the value of the let block and becomes the subtitle.
                getString(R.string.lbl_edit_schedule)
            } ?: run {
                // This branch runs only when no schedule was passed; in general mode it submits no
                // list to the adapter.
                if (generalScreenTime) {
                    // Restart loading of the general screen time for this child
                    screenTimeViewModel.run {
                        // Cancelling the earlier job first keeps one loader running per view
                        // model, even when setUpViews runs again on a retained view model.
                        generalScreenTimeJob?.cancel(null)
                        generalScreenTimeJob = viewModelScope.launch {
                            GeneralScreenTimeLoader(this@run, this@AddScheduleActivity.childId)()
                        }
                    }
                    getString(R.string.lbl_set_general_screen_time)
                } else {
                    adapter.submitList(addScheduleViewModel.applyCustomTime(generalScreenTime, null))
                    getString(R.string.lbl_add_schedule)
                }
            }
            setSubtitle(subTitle)
            // Set save click
            saveButton.setClickAction(scheduleEditor)
            // Set delete click
            cancelButton.setClickAction(DeleteScheduleClickListener(this@AddScheduleActivity))
            // Handle day type selection
            scheduleRadioGroup.setOnCheckedChangeListener(RadioCheckListener(this@AddScheduleActivity, 0))
        }

        // Each of the five collectors below receives the activity and uses STARTED as its
        // lifecycle state.
        launchRepeatOnLifecycle(this@AddScheduleActivity, Lifecycle.State.STARTED) { AddScheduleObserverCoroutine(this@AddScheduleActivity)() }

        launchRepeatOnLifecycle(this@AddScheduleActivity, Lifecycle.State.STARTED) { AddScheduleObserveCoroutine(this@AddScheduleActivity).observe() }

        launchRepeatOnLifecycle(this@AddScheduleActivity, Lifecycle.State.STARTED) { AddScheduleScreenTimeCoroutine(this@AddScheduleActivity).observe() }

        launchRepeatOnLifecycle(this@AddScheduleActivity, Lifecycle.State.STARTED) { AddScheduleDeleteCollector(this@AddScheduleActivity).observe() }

        launchRepeatOnLifecycle(this@AddScheduleActivity, Lifecycle.State.STARTED) { AddScheduleScreenTimeCollector(this@AddScheduleActivity).observe() }

        // Log event by screen type.
        if (generalScreenTime) {
            analytics.logEventWithData(
                EventType.ImpressionEvent,
                TrackedEvent.ScreentimeGeneralSettings,
                mapOf("child_id" to childId)
            )
        } else {
            analytics.logEventWithData(
                EventType.ImpressionEvent,
                TrackedEvent.ScreentimeAddSchedule,
                mapOf("child_id" to childId)
            )
        }
    }

    /**
     * The checks run in priority order, so deletion wins, then general mode, then editing. For
     * example, deleting an existing schedule gives 309, and saving an edit to it gives 310.
     */
    fun finishWithResult(wasDeleted: Boolean) {
        val result = Intent().apply {
            val requestCode = when {
                wasDeleted -> 309
                generalScreenTime -> 315
                hasExistingSchedule -> 310
                else -> 308
            }
            putExtra("RequestCode", requestCode)
        }
        // RESULT_OK is used in every case; the caller tells the outcomes apart only by
        // "RequestCode".
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // The snackbar on the root view is dismissed after the default back handling has already
        // run.
        SnackbarUtils.dismiss(binding.root)
    }

    /**
     * Only the home button in general mode is handled here: it logs the back click and finishes
     * without setting a result. Any other case goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (generalScreenTime && item.itemId == android.R.id.home) {
        analytics.logEventWithData(
            EventType.ClickEvent,
            TrackedEvent.ScreentimeGeneralSettingsBack,
            mapOf("child_id" to childId)
        )
        finish()
        true
    } else {
        super.onOptionsItemSelected(item)
    }
}
