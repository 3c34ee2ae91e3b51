/*
 * Declares the one call that fills a CreateAccountActivity's injected dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity;

public interface CreateAccountInjector {
    void injectCreateAccountActivity(CreateAccountActivity createAccountActivity);
}
