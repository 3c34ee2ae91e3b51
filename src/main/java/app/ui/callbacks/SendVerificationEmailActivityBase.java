/*
 * Sets up Hilt for the verification-email screen. The constructor fixes the
 * activity_send_verification_email layout and registers a SendVerificationEmailInjectListener
 * built from this activity. generatedComponent lazily creates one ActivityComponentManager and
 * returns its component for injection. getDefaultViewModelProviderFactory lets Hilt build injected
 * ViewModels and falls back to the inherited factory.
 */
package app.ui.callbacks;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ParentBaseActivity;
import com.evnevo.familykeeper.parent.ui.activities.SendVerificationEmailActivity;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SendVerificationEmailActivityBase<DB extends ViewDataBinding> extends ParentBaseActivity<DB>
        implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Per-activity record of whether injection has run.
     */
    public boolean injected = false;

    public SendVerificationEmailActivityBase() {
        super(R.layout.activity_send_verification_email);
        addOnContextAvailableListener(new SendVerificationEmailInjectListener((SendVerificationEmailActivity) this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked: the inner test under the lock stops racing first calls from storing two
        // different managers.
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
