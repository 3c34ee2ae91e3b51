package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.ChangePasswordActivity;

/**
 * @class ChangePasswordInjectListener
 * @brief context listener that injects Change Password Activity, uses AbstractChangePasswordActivity
 */
public final class ChangePasswordInjectListener implements OnContextAvailableListener {
    /**
     * @method ChangePasswordInjectListener
     * @param changePasswordActivity is the activity to inject
     * @brief constructor for ChangePasswordInjectListener class, sets the activity to inject
     */
    public ChangePasswordInjectListener(final ChangePasswordActivity changePasswordActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // ChangePasswordActivity when injecting.
        this.host = changePasswordActivity;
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
            ((ChangePasswordInjector) this.host.generatedComponent()).injectChangePassword((ChangePasswordActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the ChangePassword injection
     */
    public final AbstractChangePasswordActivity host;
}
