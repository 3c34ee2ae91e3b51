/*
 * Runs one-time Hilt injection of a WelcomeActivity when its context first becomes available.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.WelcomeActivity;

public final class WelcomeInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.WelcomeActivityBase base;

    public WelcomeInjectListener(app.ui.callbacks.WelcomeActivityBase base) {
        this.base = base;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // Set first so repeats return early; the base must be a WelcomeActivity and its component
        // a WelcomeInjector.
        base.injected = true;
        ((WelcomeInjector) base.generatedComponent()).injectWelcomeActivity((WelcomeActivity) base);
    }
}
