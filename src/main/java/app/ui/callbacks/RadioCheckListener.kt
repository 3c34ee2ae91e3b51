/*
 * Handles radio group selections for two screens, picked by mode. Mode 0 casts the activity to
 * AddScheduleActivity, sets its week-day schedule type and may log analytics. Any other mode casts
 * it to KidActivitiesActivity and resubmits its activity list, either filtered or whole. The cast
 * happens on every check change, so the mode must match the activity's real type or the first
 * callback throws ClassCastException.
 */
package app.ui.callbacks

import android.widget.RadioGroup
import app.adapter.submitItems
import app.analytics.events.EventType
import app.analytics.events.TrackedEvent
import app.common2.ScheduleType
import app.di.ParentBaseActivity
import app.extensions.SnackbarUtils
import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity
import com.evnevo.familykeeper.parentalcontrol.parents.R

/**
 * Precondition: mode 0 pairs only with AddScheduleActivity, and every other value pairs only with
 * KidActivitiesActivity.
 */
class RadioCheckListener
    (
    val activity: ParentBaseActivity<*>,
    val mode: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (mode) {
            0 -> {
                (activity as AddScheduleActivity).run {
                    val binding = (activity as AddScheduleActivity).binding

                    // The snackbar call for the radio group runs on every change, before the
                    // schedule type is updated.
                    SnackbarUtils.dismiss(binding.scheduleRadioGroup)
                    // Ids other than the two buttons fall through untouched, for example the -1
                    // RadioGroup reports when the selection is cleared. In that case the type is
                    // not changed and no event is logged.
                    when (checkedId) {
                        R.id.rbEveryday -> {
                            // The view model receives the type on every selection, whether or not
                            // the analytics branch below runs.
                            addScheduleViewModel.setWeekDaysType(ScheduleType.EVERYDAY)
                            // Logged only in general screen time mode; both choices share one event
                            // and differ only in the name, tagged with childId.
                            if (generalScreenTime) {
                                analytics.logEvent(
                                    EventType.ClickEvent,
                                    TrackedEvent.GeneralDaysActiveSelection,
                                    "selected:every",
                                    mapOf(
                                        "child_id" to childId,
                                    ),
                                )
                            }
                        }
                        R.id.rbCustomDays -> {
                            addScheduleViewModel.setWeekDaysType(ScheduleType.CUSTOM)
                            if (generalScreenTime) {
                                analytics.logEvent(
                                    EventType.ClickEvent,
                                    TrackedEvent.GeneralDaysActiveSelection,
                                    "selected:specific",
                                    mapOf(
                                        "child_id" to childId,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                (activity as KidActivitiesActivity).run {
                    // Check which radio button was clicked
                    when (checkedId) {
                        // Unread shows only activities with seen false; every other button,
                        // including any unexpected id, shows the full list.
                        R.id.filterUnread -> {
                            // A new filtered list is built on each change and activities itself is
                            // left intact, so picking another button brings back the full list.
                            submitItems(kidActivitiesAdapter, activities.filter { !it.seen })
                        }
                        else -> submitItems(kidActivitiesAdapter, activities)
                    }
                }
            }
        }
    }
}
