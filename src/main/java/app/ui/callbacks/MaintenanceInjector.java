package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.MaintenanceInProgressActivity;

/**
 * @interface MaintenanceInjector
 * @brief injector for Maintenance Activity, implemented by the injection component
 * and called from AbstractMaintenanceActivity
 */
public interface MaintenanceInjector {
    /**
     * @method injectMaintenance
     * @param maintenanceActivity parameter is the activity to inject
     * @brief performs field injection on the given activity
     */
    void injectMaintenance(final MaintenanceInProgressActivity maintenanceActivity);
}
