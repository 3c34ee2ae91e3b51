/*
 * On the first context callback for a KeySyncActivity, casts its component to KeySyncInjector and
 * injects it.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity;

public final class KeySyncInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.KeySyncActivityBase base;

    public KeySyncInjectListener(KeySyncActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Later callbacks return here because the flag below is set before injection starts.
        if (base.injected) {
            return;
        }
        base.injected = true;
        ((KeySyncInjector) base.generatedComponent()).injectKeySync(
                (KeySyncActivity) base);
    }
}
