package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.ChildPairingActivity;

/**
 * @class ChildPairingInjectListener
 * @brief context listener that injects Child Pairing Activity, uses AbstractChildPairingActivity
 */
public final class ChildPairingInjectListener implements OnContextAvailableListener {
    /**
     * @method ChildPairingInjectListener
     * @param childPairingActivity is the activity to inject
     * @brief constructor for ChildPairingInjectListener class, sets the activity to inject
     */
    public ChildPairingInjectListener(final ChildPairingActivity childPairingActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // ChildPairingActivity when injecting.
        this.host = childPairingActivity;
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
            ((ChildPairingInjector) this.host.generatedComponent()).injectChildPairing((ChildPairingActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Child Pairing injection
     */
    public final AbstractChildPairingActivity host;
}
