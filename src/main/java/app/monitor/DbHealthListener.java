/*
 * Mirrors whether a BaseProceedFragment has reported a database error. The constructor first
 * copies the fragment's current health into dbErrorNotified through markHealthy or onDbError, then
 * adds itself to the fragment's listeners so later errors set the flag. Once set, the flag stays
 * true until markHealthy runs.
 */
package app.monitor;

import v7.CoroutineUtils;

public final class DbHealthListener implements BaseProceedFragment.DbListener {
    public final BaseProceedFragment monitor;
    public boolean dbErrorNotified = false;

    public DbHealthListener(BaseProceedFragment baseProceedFragment) {
        this.monitor = baseProceedFragment;
        if (baseProceedFragment.isHealthy()) {
            markHealthy();
        } else {
            onDbError();
        }
        baseProceedFragment.listeners.add(this);
    }

    @Override // app.monitor.BaseProceedFragment.DbListener
    public final void onDbError() {
        CoroutineUtils.log("HealthMonitor", "DB Error notified to healthMonitor");
        this.dbErrorNotified = true;
    }

    public final void markHealthy() {
        CoroutineUtils.isLoggable(2);
        this.dbErrorNotified = false;
    }
}
