package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.MainActivity;

/**
 * @class MainActivityInjectListener
 * @brief context listener that injects Main Activity, uses AbstractMainActivity
 */
public final class MainActivityInjectListener implements OnContextAvailableListener {
    /**
     * @method MainActivityInjectListener
     * @param mainActivity is the activity to inject
     * @brief constructor for MainActivityInjectListener class, sets the activity to inject
     */
    public MainActivityInjectListener(final MainActivity mainActivity) {
        // Stored as the abstract base for its flag and component, then cast back to MainActivity
        // when injecting.
        this.host = mainActivity;
    }


    /**
     * Called once the host's context is available. Injected fields stay unset until then.
     */
    @Override
    public final void onContextAvailable(final Context context) {
        // Injection happens only once, the first time a context becomes available.
        if (!this.host.injected) {
            // Set before injecting, so a repeat callback or a failed injection never injects
            // again.
            this.host.injected = true;
            ((MainActivityInjector) this.host.generatedComponent()).injectMainActivity((MainActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Main Activity injection
     */
    public final AbstractMainActivity host;
}
