package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity;

/**
 * @interface AddScheduleInjector
 * @brief injector for Add Schedule Activity, implemented by the injection component
 * and called from AbstractAddScheduleActivity
 */
public interface AddScheduleInjector {
    /**
     * @method injectAddSchedule
     * @param addScheduleActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectAddSchedule(final AddScheduleActivity addScheduleActivity);
}
