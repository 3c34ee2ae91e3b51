package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.SupportActivity;

/**
 * @interface SupportInjector
 * @brief injector for Support Activity, implemented by the injection component
 */
public interface SupportInjector {
    /**
     * @method injectSupport
     * @param supportActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectSupport(final SupportActivity supportActivity);
}
