/*
 * Supplies the subscriptions screen's layout and Hilt plumbing. Once a context exists, the
 * SubscriptionsInjectListener added here injects the activity through generatedComponent. That
 * method makes an ActivityComponentManager on the first call and reuses it on every later call.
 * ViewModel creation goes through Hilt's activity factory.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.SubscriptionsActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SubscriptionsActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile pairs with the lock in generatedComponent so readers never see a half-built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SubscriptionsActivityBase() {
        super(R.layout.activity_subscriptions);
        // Requires the concrete activity to be a SubscriptionsActivity, or construction throws
        // ClassCastException.
        addOnContextAvailableListener(new SubscriptionsInjectListener((SubscriptionsActivity) this));
    }

    @Override
    public final Object generatedComponent() {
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
