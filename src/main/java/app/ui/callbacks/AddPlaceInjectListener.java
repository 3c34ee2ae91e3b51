package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.AddPlaceActivity;

/**
 * @class AddPlaceInjectListener
 * @brief context listener that injects Add Place Activity, uses AbstractAddPlaceActivity
 */
public final class AddPlaceInjectListener implements OnContextAvailableListener {
    /**
     * @method AddPlaceInjectListener
     * @param addPlaceActivity is the activity to inject
     * @brief constructor for AddPlaceInjectListener class, sets the activity to inject
     */
    public AddPlaceInjectListener(final AddPlaceActivity addPlaceActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // AddPlaceActivity when injecting.
        this.host = addPlaceActivity;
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
            ((AddPlaceInjector) this.host.generatedComponent()).injectAddPlaceActivity((AddPlaceActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the AddPlace injection
     */
    public final AbstractAddPlaceActivity host;
}
