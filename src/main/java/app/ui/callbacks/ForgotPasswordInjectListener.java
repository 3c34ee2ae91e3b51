package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity;

/**
 * @class ForgotPasswordInjectListener
 * @brief context listener that injects Forgot Password Activity, uses ForgotPasswordActivityBase
 */
public final class ForgotPasswordInjectListener implements OnContextAvailableListener {
    /**
     * @method ForgotPasswordInjectListener
     * @param forgotPasswordActivity is the activity to inject
     * @brief constructor for ForgotPasswordInjectListener class, sets the activity to inject
     */
    public ForgotPasswordInjectListener(final ForgotPasswordActivity forgotPasswordActivity) {
        // Stored as ForgotPasswordActivityBase for its flag and component, then cast back to
        // ForgotPasswordActivity when injecting.
        this.host = forgotPasswordActivity;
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
            ((ForgotPasswordInjector) this.host.generatedComponent()).injectForgotPasswordActivity((ForgotPasswordActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Forgot Password injection
     */
    public final ForgotPasswordActivityBase host;
}
