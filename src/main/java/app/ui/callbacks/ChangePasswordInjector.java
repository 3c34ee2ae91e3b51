package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.ChangePasswordActivity;

/**
 * @interface ChangePasswordInjector
 * @brief injector for Change Password Activity, implemented by the injection component
 * and called from AbstractChangePasswordActivity
 */
public interface ChangePasswordInjector {
    /**
     * @method injectChangePassword
     * @param changePasswordActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectChangePassword(final ChangePasswordActivity changePasswordActivity);
}
