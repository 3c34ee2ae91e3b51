package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.PlacePickerActivity;

/**
 * @class PlacePickerInjectListener
 * @brief context listener that injects Place Picker Activity, uses AbstractPlacePickerActivity
 */
public final class PlacePickerInjectListener implements OnContextAvailableListener {
    /**
     * @method PlacePickerInjectListener
     * @param placePickerActivity is the activity to inject
     * @brief constructor for PlacePickerInjectListener class, sets the activity to inject
     */
    public PlacePickerInjectListener(final PlacePickerActivity placePickerActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // PlacePickerActivity when injecting.
        this.host = placePickerActivity;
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
            ((PlacePickerInjector) this.host.generatedComponent()).injectPlacePicker((PlacePickerActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Place Picker injection
     */
    public final AbstractPlacePickerActivity host;
}
