package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.LorneFenActivity;

/**
 * @class LorneFenInjectListener
 * @brief context listener that injects Qa Device Activity, uses AbstractLorneFenActivity
 */
public final class LorneFenInjectListener implements OnContextAvailableListener {
    /**
     * @method LorneFenInjectListener
     * @param lorneFenActivity is the activity to inject
     * @brief constructor for LorneFenInjectListener class, sets the activity to inject
     */
    public LorneFenInjectListener(final AbstractLorneFenActivity lorneFenActivity) {
        // Takes the abstract base, so the only check on the host is the cast below.
        this.host = lorneFenActivity;
    }

    /**
     * Called once the host's context is available. Injected fields stay unset until then.
     */
    @Override
    public final void onContextAvailable(final Context context) {
        // Injection happens only once, the first time a context becomes available.
        if (!this.host.injected) {
            // Set before injecting. The host must be a LorneFenActivity, or the cast throws
            // ClassCastException.
            this.host.injected = true;
            ((LorneFenInjector) this.host.generatedComponent()).injectLorneFen((LorneFenActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Qa Device injection
     */
    public final AbstractLorneFenActivity host;
}
