package app.ui.callbacks;

import lornefen.BaseLorneFenActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * @class AbstractLorneFenActivity
 * @brief abstract class wrapper for Qa Device Activity injection using ActivityComponent
 */
public abstract class AbstractLorneFenActivity extends BaseLorneFenActivity implements GeneratedComponentManager<Object> {
    public AbstractLorneFenActivity() {
        // No cast here, so construction works for any subclass. The listener's cast to
        // LorneFenActivity still applies when the context arrives.
        this.addOnContextAvailableListener(new LorneFenInjectListener(this));
    }

    /**
     * @method getDefaultViewModelProviderFactory
     * @brief wraps the default ViewModel provider factory with Hilt's activity factory
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels built through Hilt take their dependencies from this activity's component.
        // All others fall back to the wrapped default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * @method generatedComponent
     * @brief lazily creates the component manager and returns the ActivityComponent of this activity
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the inner
        // check keeps two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * @var componentManager
     * @brief instance of dagger hilt component manager that handles the necessary injections of the subclass;
     * it uses the activity's instance and returns an ActivityComponent for use
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    /**
     * @var componentLock
     * @brief thread safety lock handling synchronization of the creation of the above instance
     */
    public final Object componentLock = new Object();

    /**
     * @var injected
     * @brief whether the activity has already been injected
     */
    public boolean injected = false;
}
