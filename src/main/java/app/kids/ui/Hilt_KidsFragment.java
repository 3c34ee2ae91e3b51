/*
 * Gives KidsFragment Hilt's fragment plumbing. The component is created lazily under a lock, a
 * context wrapper is built once from the attach context, and KidsFragmentInjector injects the
 * fragment once, whichever onAttach overload runs first. The context, the view model factory and
 * the layout inflater all route through Hilt.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.evnevo.familykeeper.parent.ui.fragments.KidsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import app.di.BaseBindingFragment;

/**
 * Hilt base for KidsFragment: builds the fragment component lazily, injects once on attach through
 * KidsFragmentInjector, and hands out a wrapped context.
 */
public abstract class Hilt_KidsFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB>
        implements GeneratedComponentManager<Object> {

    /**
     * Passes the binding inflater (inflater, parent, attach flag) straight through to
     * BaseBindingFragment.
     */
    public Hilt_KidsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> inflater) {
        super(inflater);
    }

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Volatile, so a thread that reads it outside the lock also sees the fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean hasInjectedContext;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                // This second check under the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasInjectedContext stores the FragmentGetContextFix flag and is read once, together
            // with the wrapper.
            hasInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When the flag is true, the wrapper from the earlier attach is still returned after
        // detach; when it is false, a detached fragment gets null.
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
        // The flag is set before injecting, so the other overload, and any later attach, skips
        // injection.
        if (!injected) {
            injected = true;
            ((KidsFragmentInjector) generatedComponent()).inject((KidsFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper kept from an earlier attach must point at this same activity, or checkState
        // throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((KidsFragmentInjector) generatedComponent()).inject((KidsFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are created through Hilt's fragment factory, which wraps the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper, so views inflated by the fragment can reach the
        // component.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
