/*
 * Adds Hilt support to the key-sync screen. Its constructor supplies the activity_key_sync layout
 * and registers a KeySyncInjectListener, which injects through the component returned by
 * generatedComponent. That component comes from an ActivityComponentManager created on first
 * request and reused afterwards. getDefaultViewModelProviderFactory routes ViewModel creation
 * through Hilt.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.KeySyncActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class KeySyncActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Read and set by KeySyncInjectListener to keep injection to a single run.
     */
    public boolean injected = false;

    public KeySyncActivityBase() {
        super(R.layout.activity_key_sync);
        addOnContextAvailableListener(new KeySyncInjectListener((KeySyncActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked without the lock first, then again under it, so concurrent first calls create
        // only one manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
