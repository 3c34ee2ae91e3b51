/*
 * Data-binding dialog base for PairingCodeFragment that supplies the
 * fragment_child_pairing_validation layout and injects dependencies once the fragment attaches.
 * generatedComponent lazily builds a single FragmentComponentManager under double-checked locking.
 * Both onAttach overloads wrap the host Context, then cast the component to
 * ChildPairingValidationInjector and fill the subclass, with the injected flag limiting this to
 * one call. getContext and onGetLayoutInflater expose wrappers carrying this fragment so lookups
 * reach its component.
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

public abstract class Hilt_PairingCodeFragment<DB extends ViewDataBinding> extends BaseBindingDialogFragment<DB> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Fixes the layout for every subclass by handing its resource id to BaseBindingDialogFragment.
   */
  public Hilt_PairingCodeFragment() {
    super(R.layout.fragment_child_pairing_validation);
  }

  @Override
  public final Object generatedComponent() {
    // The second null test inside the synchronized block prevents a duplicate manager when two
    // threads pass the first test together.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Both onAttach overloads call this; the component returned must implement
    // ChildPairingValidationInjector, or the cast there throws ClassCastException.
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // With hasHiltContext true, the wrapper is still returned after the host Context has become
    // null.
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
    if (contextWrapper == null) {
      // Wraps whatever super.getContext() holds at the first call; the cached result is never
      // rebuilt in this class.
      contextWrapper =
          (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Set before inject is called, so a re-entrant attach during injection would not inject twice.
    if (!injected) {
      injected = true;
      ((ChildPairingValidationInjector) generatedComponent()).inject((PairingCodeFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when an earlier wrapper resolves to a different Activity
    // than the one now attaching.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((ChildPairingValidationInjector) generatedComponent()).inject((PairingCodeFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the base inflater untouched while views inflated through it see this
    // fragment.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }
}
