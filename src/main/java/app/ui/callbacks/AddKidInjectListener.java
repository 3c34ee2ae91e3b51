package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity;

/**
 * @class AddKidInjectListener
 * @brief context listener that injects Add Kid Activity, uses AbstractAddKidActivity
 */
public final class AddKidInjectListener implements OnContextAvailableListener {
    /**
     * @method AddKidInjectListener
     * @param addKidActivity is the activity to inject
     * @brief constructor for AddKidInjectListener class, sets the activity to inject
     */
    public AddKidInjectListener(final AddKidActivity addKidActivity) {
        // Stored as the abstract base so its flag and component can be reached, then cast back to
        // AddKidActivity when injecting.
        this.host = addKidActivity;
    }

    /**
     * Called once the host's context is available. Injected fields stay unset until then.
     */
    @Override
    public final void onContextAvailable(final Context context) {
        // Injection happens only once, the first time a context becomes available.
        if (!this.host.injected) {
            // Set before injecting, so a failed injection is never retried.
            this.host.injected = true;
            ((AddKidInjector) this.host.generatedComponent()).injectAddKid((AddKidActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the AddKid injection
     */
    public final AbstractAddKidActivity host;
}
