/*
 * Declares the component call that injects a LoginActivity's dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.LoginActivity;

public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity loginActivity);
}
