/*
 * Injects a SubscriptionsActivity once, casting its component to SubscriptionsInjector when the
 * first context arrives.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity;

public final class SubscriptionsInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.SubscriptionsActivityBase base;

    public SubscriptionsInjectListener(SubscriptionsActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Already-injected activities are skipped; the flag is raised before injecting, so the
        // step runs at most once per activity.
        if (base.injected) {
            return;
        }
        base.injected = true;
        ((SubscriptionsInjector) base.generatedComponent()).injectSubscriptions(
                (SubscriptionsActivity) base);
    }
}
