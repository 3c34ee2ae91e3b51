/*
 * Declares the component call that injects an IntroActivity's dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.IntroActivity;

public interface IntroInjector {
    void injectIntroActivity(IntroActivity introActivity);
}
