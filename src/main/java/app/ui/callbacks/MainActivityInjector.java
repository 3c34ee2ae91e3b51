package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.MainActivity;

/**
 * @interface MainActivityInjector
 * @brief injector for Main Activity, implemented by the injection component
 * and called from AbstractMainActivity
 */
public interface MainActivityInjector {
    /**
     * @method injectMainActivity
     * @param mainActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectMainActivity(final MainActivity mainActivity);
}
