package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.LorneFenActivity;

/**
 * @interface LorneFenInjector
 * @brief injector for Qa Device Activity, implemented by the injection component
 * and called from AbstractLorneFenActivity
 */
public interface LorneFenInjector {
    /**
     * @method injectLorneFen
     * @param lorneFenActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectLorneFen(final LorneFenActivity lorneFenActivity);
}
