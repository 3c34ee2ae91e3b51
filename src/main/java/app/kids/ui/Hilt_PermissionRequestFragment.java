/*
 * Data-binding dialog base for PermissionRequestFragment that supplies the
 * fragment_permission_request layout and handles its dependency injection. A
 * FragmentComponentManager is built lazily and only once, even under concurrent calls, through
 * double-checked locking on componentManagerLock. At attach, ensureContextWrapper caches a wrapper
 * around the host Context, and the component, cast to PermissionRequestInjector, fills the
 * subclass's members once. After that, getContext returns the cached wrapper, and
 * onGetLayoutInflater wraps each inflater it is given.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.common.BaseBindingDialogFragment;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PermissionRequestFragment<DB extends ViewDataBinding> extends BaseBindingDialogFragment<DB> implements GeneratedComponentManager<Object> {
  /**
   * Written once inside the lock and read without it. Volatile publishes the finished object to
   * other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_PermissionRequestFragment() {
    super(R.layout.fragment_permission_request);
  }

  @Override
  public final Object generatedComponent() {
    // The outer check keeps the common path lock-free. The inner check makes concurrent first
    // callers agree on one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // Example: while detached with the fix flag still enabled, the first test is true and the
    // second is true, so the method returns null instead of a wrapper.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the stock ViewModel factory through DefaultViewModelFactories, so ViewModelProvider
    // calls without an explicit factory use the wrapped one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Only the first call builds the wrapper and sets hasHiltContext; every later call leaves both
    // untouched.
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
    // The flag makes injection happen once per instance, whichever overload reaches here first.
    if (!injected) {
      injected = true;
      ((PermissionRequestInjector) generatedComponent()).inject((PermissionRequestFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // The local copy is compared against the attaching Activity before ensureContextWrapper runs;
    // a mismatch throws IllegalStateException.
    Preconditions.checkState(wrapper == null
        || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((PermissionRequestInjector) generatedComponent()).inject((PermissionRequestFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // A wrapper is made per call around the base inflater, and the clone carries it into inflated
    // views.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }
}
