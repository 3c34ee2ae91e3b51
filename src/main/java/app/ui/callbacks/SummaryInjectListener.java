/*
 * When a SummaryActivity's context first becomes available, injects it through its SummaryInjector
 * component.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity;

public final class SummaryInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.SummaryActivityBase base;

    public SummaryInjectListener(SummaryActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // Raised before injecting, so any later callback on this activity returns at the check
        // above.
        base.injected = true;
        ((SummaryInjector) base.generatedComponent()).injectSummaryActivity(
                (SummaryActivity) base);
    }
}
