/*
 * Adds Hilt wiring to ChangePasswordSuccessFragment with the same structure as the change-password
 * base. The host context is wrapped on first attach, the component manager is created on first
 * demand under a lock, and injection runs once through ChangePasswordSuccessFragmentInjector.
 * getContext and the cloned layout inflater expose the wrapped context, so views inflated by the
 * binding lambda see it. ViewModel creation goes through Hilt's fragment factory, which wraps the
 * inherited default.
 */
package app.hilt.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evnevo.familykeeper.parent.ui.fragments.change_password.ChangePasswordSuccessFragment;

public abstract class ChangePasswordSuccessBaseFragment<DB extends androidx.databinding.ViewDataBinding> extends app.di.BaseBindingFragment<DB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public android.content.ContextWrapper contextWrapper;
    /**
     * Read without the lock on the fast path, so volatile is needed for the double-checked
     * creation in generatedComponent to publish a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean hasHiltContext;
    public boolean injected;

    public ChangePasswordSuccessBaseFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> viewInflater) {
        super(viewInflater);
        this.injected = false;
    }

    private void initializeContextWrapper() {
        // Runs its body only while contextWrapper is null, so repeated attach calls keep the first
        // wrapper and the first flag value.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @java.lang.Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @java.lang.Override
    public final android.content.Context getContext() {
        // Returns null before attach unless the flag was set, which avoids wrapping a null base
        // context.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        initializeContextWrapper();
        return this.contextWrapper;
    }

    @java.lang.Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @java.lang.Override
    public final void onAttach(android.content.Context context) {
        super.onAttach(context);
        initializeContextWrapper();
        // Guards against a second injection, because onAttach(Context) forwards to
        // onAttach(Activity) when an activity hosts the fragment.
        if (!this.injected) {
            this.injected = true;
            ((ChangePasswordSuccessFragmentInjector) generatedComponent()).injectChangePasswordSuccessFragment((ChangePasswordSuccessFragment) this);
        }
    }

    @java.lang.Override
    public final android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
        android.view.LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @java.lang.Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper currentWrapper = this.contextWrapper;
        // An existing wrapper must belong to this same activity, otherwise checkState throws with
        // the retained-fragment message.
        dagger.hilt.internal.Preconditions.checkState(currentWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ChangePasswordSuccessFragmentInjector) generatedComponent()).injectChangePasswordSuccessFragment((ChangePasswordSuccessFragment) this);
        }
    }
}
