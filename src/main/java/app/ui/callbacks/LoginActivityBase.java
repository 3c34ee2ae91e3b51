/*
 * Hilt wiring for the login activity on top of BaseKeySyncActivity. The constructor registers a
 * LoginInjectListener, which on the first context injects through the component from
 * generatedComponent. That component's manager is created on demand and kept in componentManager.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.BaseKeySyncActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LoginActivityBase extends BaseKeySyncActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public LoginActivityBase() {
        addOnContextAvailableListener(new LoginInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock guards creation only; once the volatile field is set, calls return without
        // locking.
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
