/*
 * Hilt wiring for the welcome activity on BaseKeySyncActivity. Its constructor adds a
 * WelcomeInjectListener that, on the first context, injects through the component from
 * generatedComponent. The backing ActivityComponentManager is created once under a lock and cached
 * in a volatile field. ViewModels are built via Hilt's activity factory.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.BaseKeySyncActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class WelcomeActivityBase extends BaseKeySyncActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public WelcomeActivityBase() {
        // The listener receives the base type and casts to WelcomeActivity only when injecting.
        addOnContextAvailableListener(new WelcomeInjectListener(this));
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
