/*
 * Declares the single component method that injects a ManageOffensiveKeywordActivity with its
 * dependencies.
 */
package app.ui.callbacks;

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity;

public interface ManageOffensiveKeywordInjector {
    void injectManageOffensiveKeywordActivity(ManageOffensiveKeywordActivity manageOffensiveKeywordActivity);
}
