/*
 * Declares the component call that injects a SummaryActivity's dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity;

public interface SummaryInjector {
    void injectSummaryActivity(SummaryActivity summaryActivity);
}
