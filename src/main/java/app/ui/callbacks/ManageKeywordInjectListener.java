package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.evnevo.familykeeper.parent.ui.activities.ManageOffensiveKeywordActivity;

/**
 * @class ManageKeywordInjectListener
 * @brief context listener that injects Manage Offensive Keyword Activity, uses AbstractManageKeywordActivity
 */
public final class ManageKeywordInjectListener implements OnContextAvailableListener {
    /**
     * @method ManageKeywordInjectListener
     * @param manageKeywordActivity is the activity to inject
     * @brief constructor for ManageKeywordInjectListener class, sets the activity to inject
     */
    public ManageKeywordInjectListener(final ManageOffensiveKeywordActivity manageKeywordActivity) {
        // Stored as the abstract base for its flag and component, then cast back to
        // ManageOffensiveKeywordActivity when injecting.
        this.host = manageKeywordActivity;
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
            ((ManageOffensiveKeywordInjector) this.host.generatedComponent()).injectManageOffensiveKeywordActivity((ManageOffensiveKeywordActivity) this.host);
        }
    }

    /**
     * @var host
     * @brief is the host activity of the ManageOffensiveKeyword injection
     */
    public final AbstractManageKeywordActivity host;
}
