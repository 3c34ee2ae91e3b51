package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity;

/**
 * @interface LaunchInjector
 * @brief injector for Launch Activity, implemented by the injection component
 */
public interface LaunchInjector {
    /**
     * @method injectLaunch
     * @param launchActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectLaunch(final LaunchActivity launchActivity);
}
