package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.CreateAccountActivity;

/**
 * @class CreateAccountInjectListener
 * @brief context listener that injects Create Account Activity, uses AbstractCreateAccountActivity
 */
public final class CreateAccountInjectListener implements OnContextAvailableListener {
    /**
     * @method CreateAccountInjectListener
     * @param createAccountActivity is the activity to inject
     * @brief constructor for CreateAccountInjectListener class, sets the activity to inject
     */
    public CreateAccountInjectListener(final CreateAccountActivity createAccountActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // CreateAccountActivity when injecting.
        this.host = createAccountActivity;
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
            ((CreateAccountInjector) this.host.generatedComponent()).injectCreateAccountActivity((CreateAccountActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the CreateAccount injection
     */
    public final AbstractCreateAccountActivity host;
}
