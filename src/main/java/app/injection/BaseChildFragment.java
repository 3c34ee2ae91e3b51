/*
 * Hilt setup for a dialog fragment, in which either onAttach overload builds the context wrapper
 * and then injects the fragment through generatedComponent cast to ConfirmationInjector. The
 * shared fields componentManager, injected, contextWrapper and hasHiltContext carry that state
 * across calls. getContext hands out the wrapper instead of the raw context, and the layout
 * inflater and view model factory are both routed through the fragment's component.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.common.BaseBindingDialogFragment;
import app.databinding.AlertDialogBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for ChildDetailFragment, the "time limit set" dialog. It binds a fixed layout, builds
 * the component lazily, injects once and returns a wrapped context.
 */
public abstract class BaseChildFragment extends BaseBindingDialogFragment<AlertDialogBinding> implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the double-checked build in generatedComponent publishes a fully built manager; it
   * stays null until that first call.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public BaseChildFragment() {
    super(R.layout.dialog_fragment_time_limit_set);
  }

  @Override
  public final Object generatedComponent() {
    // The outer check skips the lock once the manager exists; the inner one stops two threads from
    // each building a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Set before the inject call, so whichever onAttach overload runs second skips the injection.
   */
  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // With no base context and the flag false, null is returned; when the flag is true, the
    // wrapper is returned even after detach.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Built only once, from the first context the fragment is attached to; later calls keep that
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The component must implement ConfirmationInjector and this must be a
    // ChildDetailFragment, or the casts throw.
    if (!injected) {
      injected = true;
      ((ConfirmationInjector) generatedComponent()).injectConfirmation((ChildDetailFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must come from the activity the wrapper was made for, or checkState throws
    // IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ConfirmationInjector) generatedComponent()).injectConfirmation((ChildDetailFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned onto a component context wrapper, so views it inflates get a context
    // tied to this fragment's component.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }
}
