/*
 * Injects the LaunchActivity behind a LaunchActivityBase once, on the first context callback.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.LaunchActivity;

public final class LaunchInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.LaunchActivityBase base;

    public LaunchInjectListener(app.ui.callbacks.LaunchActivityBase base) {
        this.base = base;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // The flag is set first. Injection then requires the base to be a LaunchActivity and its
        // component a LaunchInjector; otherwise a ClassCastException is thrown.
        base.injected = true;
        ((LaunchInjector) base.generatedComponent()).injectLaunch((LaunchActivity) base);
    }
}
