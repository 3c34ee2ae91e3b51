/*
 * Injects an UpgradePremiumActivity through its UpgradePremiumInjector component the first time
 * the activity receives a context.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.UpgradePremiumActivity;

public final class UpgradePremiumInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.UpgradePremiumActivityBase base;

    public UpgradePremiumInjectListener(UpgradePremiumActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // Marking the activity injected before the call makes this listener a no-op on any later
        // context callback.
        base.injected = true;
        ((UpgradePremiumInjector) base.generatedComponent()).injectUpgradePremium(
                (UpgradePremiumActivity) base);
    }
}
