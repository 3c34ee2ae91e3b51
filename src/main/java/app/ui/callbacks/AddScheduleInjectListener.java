package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.AddScheduleActivity;

/**
 * @class AddScheduleInjectListener
 * @brief context listener that injects Add Schedule Activity, uses AbstractAddScheduleActivity
 */
public final class AddScheduleInjectListener implements OnContextAvailableListener {
    /**
     * @method AddScheduleInjectListener
     * @param addScheduleActivity is the activity to inject
     * @brief constructor for AddScheduleInjectListener class, sets the activity to inject
     */
    public AddScheduleInjectListener(final AddScheduleActivity addScheduleActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // AddScheduleActivity when injecting.
        this.host = addScheduleActivity;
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
            ((AddScheduleInjector) this.host.generatedComponent()).injectAddSchedule((AddScheduleActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the AddSchedule injection
     */
    public final AbstractAddScheduleActivity host;
}
