/*
 * Injects a SupportActivity through its SupportInjector component on the first context callback,
 * and ignores later ones.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.SupportActivity;

public final class SupportInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.SupportActivityBase base;

    public SupportInjectListener(SupportActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // Set before the injection call so the early return above fires on any repeat.
        base.injected = true;
        ((SupportInjector) base.generatedComponent()).injectSupport(
                (SupportActivity) base);
    }
}
