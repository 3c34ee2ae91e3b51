/*
 * Declares the component call that injects a WelcomeActivity's dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity;

public interface WelcomeInjector {
    void injectWelcomeActivity(WelcomeActivity welcomeActivity);
}
