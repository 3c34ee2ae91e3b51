/*
 * Hilt wiring for the launch activity, built on BaseActivity without a layout argument. A
 * LaunchInjectListener registered in the constructor injects on the first available context. It
 * reaches a component that generatedComponent creates once and caches. ViewModels are created
 * through Hilt's activity factory.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.common.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LaunchActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public LaunchActivityBase() {
        // Passes this base directly; the listener casts to LaunchActivity only when it injects.
        addOnContextAvailableListener(new LaunchInjectListener(this));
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
        // Hilt ViewModels come from Hilt's factory; the inherited factory covers the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
