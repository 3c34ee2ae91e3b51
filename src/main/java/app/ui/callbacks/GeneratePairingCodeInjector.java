/*
 * Declares the one method a component exposes to inject a GeneratePairingCodeActivity's
 * dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity;

public interface GeneratePairingCodeInjector {
    void injectGeneratePairingCodeActivity(GeneratePairingCodeActivity generatePairingCodeActivity);
}
