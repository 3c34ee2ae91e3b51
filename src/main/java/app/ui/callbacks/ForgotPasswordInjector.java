/*
 * Declares the single component call that injects a ForgotPasswordActivity's dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity;

public interface ForgotPasswordInjector {
    void injectForgotPasswordActivity(ForgotPasswordActivity forgotPasswordActivity);
}
