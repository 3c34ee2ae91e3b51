package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;

import app.di.ParentBaseActivity;

import com.evnevo.familykeeper.parent.ui.activities.AddKidActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * @class AbstractAddKidActivity
 * @brief abstract class wrapper for Add Kid Activity injection using ActivityComponent
 */
public abstract class AbstractAddKidActivity<DB extends ViewDataBinding> extends ParentBaseActivity<DB> implements GeneratedComponentManager<Object> {
    public AbstractAddKidActivity() {
        super(R.layout.activity_add_kid);
        // Registered in the constructor so the listener is in place before any context arrives.
        // Because of the cast, only AddKidActivity may extend this class, and any other subclass
        // throws ClassCastException here.
        this.addOnContextAvailableListener(new AddKidInjectListener((AddKidActivity) this));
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
