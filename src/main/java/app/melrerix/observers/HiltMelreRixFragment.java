/*
 * Wires Hilt member injection into a data-binding fragment. The first onAttach wraps the host
 * context, lazily creates a FragmentComponentManager, casts its component to
 * MelreRixFragmentInjector and injects this as a FeatureMelreRixFragment. Both onAttach overloads
 * share the wrapper, the manager and the injected flag with getContext, and the inflater and
 * view-model factory overrides also route through Hilt.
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
 * Only a FeatureMelreRixFragment may extend this, since onAttach casts this to it before
 * injecting.
 */
public abstract class HiltMelreRixFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Forwards the inflate function for the DB binding to BaseBindingFragment.
     */
    public HiltMelreRixFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> inflater) {
        super(inflater);
    }

    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // The manager is checked both without and with the lock. Because componentManager is
        // volatile, a thread that skips the lock still sees a fully built manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager =
                            new FragmentComponentManager(this);
                }
            }
        }
        // Callers cast this component to an injector interface, so it must implement the one they
        // expect.
        Object generatedComponent = componentManager.generatedComponent();
        return generatedComponent;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // This is read only while the wrapper is being built. getContext uses it to decide
            // whether to keep returning the wrapper once the host context is gone.
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public boolean hasInjectedContext;

    @Override
    public final Context getContext() {
        // With no host context and hasInjectedContext false, this returns null rather than
        // wrapping a null context.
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
        // Injection runs at most once per instance, and only after the wrapper exists.
        if (!injected) {
            injected = true;
            ((MelreRixFragmentInjector) generatedComponent()).inject((com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment) (this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the activity that the existing wrapper resolves to.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                        "should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((MelreRixFragmentInjector) generatedComponent()).inject((com.evnevo.familykeeper.parent.ui.fragments.offensive_language.FeatureMelreRixFragment) (this));
        }
    }


    /**
     * Set in onAttach before the inject call and never reset in this class.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory keeps the superclass default as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a wrapper around the inflater's context that is tied to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
