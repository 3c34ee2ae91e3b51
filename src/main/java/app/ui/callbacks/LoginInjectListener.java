/*
 * Performs one-time Hilt injection of a LoginActivity when its context first becomes available.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.evnevo.familykeeper.parent.ui.activities.LoginActivity;

public final class LoginInjectListener implements OnContextAvailableListener {
    public final app.ui.callbacks.LoginActivityBase base;

    public LoginInjectListener(app.ui.callbacks.LoginActivityBase base) {
        this.base = base;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (base.injected) {
            return;
        }
        // The flag is set before the call, so a second callback returns early; the base must be a
        // LoginActivity for the cast to succeed.
        base.injected = true;
        ((LoginActivityInjector) base.generatedComponent()).injectLoginActivity((LoginActivity) base);
    }
}
