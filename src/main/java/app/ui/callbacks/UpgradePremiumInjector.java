package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.UpgradePremiumActivity;

/**
 * @interface UpgradePremiumInjector
 * @brief injector for Upgrade Premium Activity, implemented by the injection component
 */
public interface UpgradePremiumInjector {
    /**
     * @method injectUpgradePremium
     * @param upgradePremiumActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectUpgradePremium(final UpgradePremiumActivity upgradePremiumActivity);
}
