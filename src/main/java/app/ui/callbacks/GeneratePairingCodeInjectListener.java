/*
 * Injects a GeneratePairingCodeActivity the first time its context becomes available, using the
 * activity's own component.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity;

public final class GeneratePairingCodeInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.GeneratePairingCodeActivityBase base;

    public GeneratePairingCodeInjectListener(GeneratePairingCodeActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The injected flag on the activity makes this a one-time step; it is set before
        // injecting, so a later callback returns early.
        if (base.injected) {
            return;
        }
        base.injected = true;
        ((GeneratePairingCodeInjector) base.generatedComponent()).injectGeneratePairingCodeActivity(
                (GeneratePairingCodeActivity) base);
    }
}
