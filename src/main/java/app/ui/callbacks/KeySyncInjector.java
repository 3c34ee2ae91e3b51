package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity;

/**
 * @interface KeySyncInjector
 * @brief injector for Key Sync Activity, implemented by the injection component
 */
public interface KeySyncInjector {
    /**
     * @method injectKeySync
     * @param keySyncActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectKeySync(final KeySyncActivity keySyncActivity);
}
