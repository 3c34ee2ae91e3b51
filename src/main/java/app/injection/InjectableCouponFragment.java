package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt wiring: a wrapped context, a lazily built component and a single injection on first attach.
 * onAttach casts this to DeleteAccountConfirmDialog and the component to LoggingInjector. A mismatch in
 * either fails with ClassCastException.
 */
public abstract class InjectableCouponFragment<T extends ViewDataBinding> extends ConfirmInputDialogBase<T> implements af.b_2 {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ViewComponentManager$FragmentContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public boolean injected;

    {
        // An instance initializer runs for every constructor, so these fields are set before any
        // subclass code runs.
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return xe.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object b() {
        // The field is volatile, so an unlocked read never sees a half-built manager. At most one
        // manager is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null until a wrapper exists with the flag set. After that, the wrapper is
        // returned even when the base context is gone.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Holds only when no wrapper exists yet or the existing one belongs to this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both attach overloads can run for one attach. The flag is set before injecting, so
        // injection happens once.
        if(! injected) {
            injected = true;
            ((LoggingInjector) b()).injectLogging((DeleteAccountConfirmDialog) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if(! injected) {
            injected = true;
            ((LoggingInjector) b()).injectLogging((DeleteAccountConfirmDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the fragment's wrapped context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            hasHiltContext = ve.a_2.a(super.getContext());
        }
    }
}
