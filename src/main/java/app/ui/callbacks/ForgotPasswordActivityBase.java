/*
 * Prepares the forgot-password screen for Hilt injection. The constructor fixes the layout and
 * registers a listener that injects the activity once a context is available. That injection goes
 * through generatedComponent, which builds one ActivityComponentManager per activity on its first
 * call. ViewModels get Hilt's factory wrapped around the inherited one.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.ForgotPasswordActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ForgotPasswordActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Marks that injection has happened, so a repeated context callback does not inject twice.
     */
    public boolean injected = false;

    public ForgotPasswordActivityBase() {
        super(R.layout.activity_forgot_password);
        addOnContextAvailableListener(new ForgotPasswordInjectListener((ForgotPasswordActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second null test under the lock keeps two racing threads
        // from each creating a manager.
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
