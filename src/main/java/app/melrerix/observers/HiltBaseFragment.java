/*
 * Adds Hilt member injection to a data-binding fragment. On the first attach, initContextWrapper
 * wraps the host context and generatedComponent lazily builds one FragmentComponentManager. Its
 * component is then cast to ParentFragmentInjector and inject2 is called once, guarded by
 * injected. getContext, the inflater and the view-model factory all go through Hilt, so views and
 * view models see this fragment's component.
 */
package app.melrerix.observers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import app.di.BaseBindingFragment;

/**
 * Only an MelreRixScreenFragment may extend this; onAttach casts to it.
 */
public abstract class HiltBaseFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Passes the binding inflate function, called with inflater, parent and an attach Boolean, to
     * BaseBindingFragment.
     */
    public HiltBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> inflater) {
        super(inflater);
    }

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under lock stops two concurrent first calls from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        // The wrapper is built once, so hasInjectedContext is read only at that moment and later
        // calls keep the first wrapper.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean hasInjectedContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context, and hasInjectedContext false because
        // isFragmentGetContextFixDisabled returned false, this returns null instead of a wrapper.
        if (super.getContext() == null && !hasInjectedContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The flag keeps injection to one call even if both onAttach overloads run for the same
        // attach.
        if (!injected) {
            injected = true;
            ((ParentFragmentInjector) generatedComponent()).inject2(
                    (MelreRixScreenFragment ) this);

        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach whose existing wrapper resolves to a different activity fails this check
        // with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((ParentFragmentInjector) generatedComponent()).inject2(
                    (MelreRixScreenFragment ) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the superclass default factory to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt wrapper, so views inflated here get a context tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
