/*
 * Wires the pairing-code screen into Hilt. Construction sets the activity_generate_pairing_code
 * layout and adds a GeneratePairingCodeInjectListener. When a context arrives, that listener casts
 * generatedComponent() to GeneratePairingCodeInjector and injects the activity. The component
 * manager is built lazily, once per activity, and later calls share it.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.GeneratePairingCodeActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GeneratePairingCodeActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager only after it is
     * fully constructed.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public GeneratePairingCodeActivityBase() {
        super(R.layout.activity_generate_pairing_code);
        // The cast fails with ClassCastException unless the concrete activity is a
        // GeneratePairingCodeActivity.
        addOnContextAvailableListener(new GeneratePairingCodeInjectListener((GeneratePairingCodeActivity) this));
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
