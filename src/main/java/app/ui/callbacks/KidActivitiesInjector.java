package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity;

/**
 * @interface KidActivitiesInjector
 * @brief injector for Kid Activities Activity, implemented by the injection component
 */
public interface KidActivitiesInjector {
    /**
     * @method injectKidActivities
     * @param kidActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectKidActivities(final KidActivitiesActivity kidActivity);
}
