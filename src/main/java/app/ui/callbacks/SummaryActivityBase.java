/*
 * Wires the summary screen into Hilt with the activity_summary layout. A SummaryInjectListener
 * registered at construction calls SummaryInjector through the component that generatedComponent
 * returns. That component's manager is built only on the first request. Hilt's ViewModel factory
 * wraps the inherited factory.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.SummaryActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SummaryActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set by SummaryInjectListener so injection happens only once.
     */
    public boolean injected = false;

    public SummaryActivityBase() {
        super(R.layout.activity_summary);
        addOnContextAvailableListener(new SummaryInjectListener((SummaryActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Skips the lock after first creation; the locked recheck keeps creation to a single
        // manager.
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
