/*
 * Runs Hilt injection for an IntroActivity once, when the activity's context first becomes
 * available.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.IntroActivity;

public final class IntroInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.IntroActivityBase base;

    public IntroInjectListener(IntroActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // Set before injecting, so any further context callback on this activity returns at the
        // check above.
        base.injected = true;
        ((IntroInjector) base.generatedComponent()).injectIntroActivity(
                (IntroActivity) base);
    }
}
