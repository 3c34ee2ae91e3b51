package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.MyAccountActivity;

/**
 * @class MyAccountInjectListener
 * @brief context listener that injects My Account Activity, uses AbstractMyAccountActivity
 */
public final class MyAccountInjectListener implements OnContextAvailableListener {
    /**
     * @method MyAccountInjectListener
     * @param myAccountActivity is the activity to inject
     * @brief constructor for MyAccountInjectListener class, sets the activity to inject
     */
    public MyAccountInjectListener(final MyAccountActivity myAccountActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // MyAccountActivity when injecting.
        this.host = myAccountActivity;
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
            ((MyAccountInjector) this.host.generatedComponent()).injectMyAccount((MyAccountActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the MyAccount injection
     */
    public final AbstractMyAccountActivity host;
}
