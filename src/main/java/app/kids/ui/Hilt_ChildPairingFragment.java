/*
 * Data-binding dialog base for ChildPairingFragment that supplies the
 * fragment_child_pairing_cross_platform layout and wires in dependency injection. A
 * FragmentComponentManager is created lazily under a lock and serves as the component. On the
 * first attach, the host Context is wrapped and the component, cast to
 * ChildPairingCrossPlatformInjector, fills the subclass's members. The wrapper is then returned by
 * getContext, and a fresh one is built for each layout inflater, so inflated views see this
 * fragment's component.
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

public abstract class Hilt_ChildPairingFragment<DB extends ViewDataBinding> extends BaseBindingDialogFragment<DB> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Passes the layout resource up to BaseBindingDialogFragment, so subclasses need no constructor
   * argument.
   */
  public Hilt_ChildPairingFragment() {
    super(R.layout.fragment_child_pairing_cross_platform);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking with the volatile field: concurrent first calls still share one
    // manager, and later calls take no lock.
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
    // While the host Context is null, this returns the cached wrapper only if the fix flag was
    // found disabled when the wrapper was built.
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
    // The null check makes this idempotent. Whichever of getContext or onAttach calls it first
    // fixes both the wrapper and hasHiltContext for the life of the instance.
    if (contextWrapper == null) {
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The wrapper is already built here, so getContext returns it while members are being
    // injected. The flag stops a second inject when both overloads fire.
    if (!injected) {
      injected = true;
      ((ChildPairingCrossPlatformInjector) generatedComponent()).inject((ChildPairingFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Guards against a retained instance being attached to a new Activity while still holding a
    // wrapper from the old one. The mismatch throws IllegalStateException.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ChildPairingCrossPlatformInjector) generatedComponent()).inject((ChildPairingFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a new wrapper over it, so views it inflates can reach this
    // fragment's component.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }
}
