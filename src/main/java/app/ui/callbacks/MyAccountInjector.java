package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity;

/**
 * @interface MyAccountInjector
 * @brief injector for My Account Activity, implemented by the injection component
 * and called from AbstractMyAccountActivity
 */
public interface MyAccountInjector {
    /**
     * @method injectMyAccount
     * @param myAccountActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectMyAccount(final MyAccountActivity myAccountActivity);
}
