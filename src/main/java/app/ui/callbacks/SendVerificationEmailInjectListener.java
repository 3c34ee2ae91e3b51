package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.SendVerificationEmailActivity;

/**
 * @class SendVerificationEmailInjectListener
 * @brief context listener that injects Send Verification Email Activity, uses SendVerificationEmailActivityBase
 */
public final class SendVerificationEmailInjectListener implements OnContextAvailableListener {
    /**
     * @method SendVerificationEmailInjectListener
     * @param sendVerificationEmailActivity is the activity to inject
     * @brief constructor for SendVerificationEmailInjectListener class, sets the activity to inject
     */
    public SendVerificationEmailInjectListener(final SendVerificationEmailActivity sendVerificationEmailActivity) {
        // Stored as SendVerificationEmailActivityBase for its flag and component, then cast back
        // to SendVerificationEmailActivity when injecting.
        this.host = sendVerificationEmailActivity;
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
            ((SendVerificationEmailInjector) this.host.generatedComponent()).injectSendVerificationEmail((SendVerificationEmailActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Send Verification Email injection
     */
    public final SendVerificationEmailActivityBase host;
}
