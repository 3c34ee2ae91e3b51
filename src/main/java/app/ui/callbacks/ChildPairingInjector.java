package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity;

/**
 * @interface ChildPairingInjector
 * @brief injector for Child Pairing Activity, implemented by the injection component
 * and called from AbstractChildPairingActivity
 */
public interface ChildPairingInjector {
    /**
     * @method injectChildPairing
     * @param childPairingActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectChildPairing(final ChildPairingActivity childPairingActivity);
}
