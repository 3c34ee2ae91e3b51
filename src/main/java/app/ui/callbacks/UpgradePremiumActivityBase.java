/*
 * Prepares the premium-upgrade screen for Hilt. It passes the activity_upgrade_premium layout up
 * and adds an UpgradePremiumInjectListener that injects on the first available context. The
 * listener gets a component built lazily through one ActivityComponentManager. Hilt's ViewModel
 * factory is placed over the inherited one.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.UpgradePremiumActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class UpgradePremiumActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Null until the first generatedComponent call; later calls return the same manager's
     * component.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public UpgradePremiumActivityBase() {
        super(R.layout.activity_upgrade_premium);
        addOnContextAvailableListener(new UpgradePremiumInjectListener((UpgradePremiumActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // The locked second check stops two threads from both creating a manager on first use.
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
