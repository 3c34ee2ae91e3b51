package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.MaintenanceInProgressActivity;

/**
 * @class MaintenanceInjectListener
 * @brief context listener that injects Maintenance Activity, uses AbstractMaintenanceActivity
 */
public final class MaintenanceInjectListener implements OnContextAvailableListener {
    /**
     * @method MaintenanceInjectListener
     * @param maintenanceActivity is the activity to inject
     * @brief constructor for MaintenanceInjectListener class, sets the activity to inject
     */
    public MaintenanceInjectListener(final MaintenanceInProgressActivity maintenanceActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // MaintenanceInProgressActivity when injecting.
        this.host = maintenanceActivity;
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
            ((MaintenanceInjector) this.host.generatedComponent()).injectMaintenance((MaintenanceInProgressActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the Maintenance injection
     */
    public final AbstractMaintenanceActivity host;
}
