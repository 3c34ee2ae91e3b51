/*
 * Injects a KidActivitiesActivity through its KidActivitiesInjector component the first time a
 * context is available for it.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.KidActivitiesActivity;

public final class KidActivitiesInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.KidActivitiesActivityBase base;

    public KidActivitiesInjectListener(KidActivitiesActivity activity) {
        this.base = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // Setting the flag before injecting makes any repeated callback stop at the check above.
        base.injected = true;
        ((KidActivitiesInjector) base.generatedComponent()).injectKidActivities(
                (KidActivitiesActivity) base);
    }
}
