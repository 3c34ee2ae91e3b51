/*
 * Data-binding dialog base for SubscriptionDoneDialog that supplies the
 * fragment_subscription_validation layout and injects its dependencies. A FragmentComponentManager
 * is lazily created under double-checked locking and provides the component. On attach, the host
 * Context is wrapped and cached, then the component is cast to SubscriptionValidationInjector to
 * fill the subclass once. The wrapper is held as a plain ContextWrapper, so no narrowing cast is
 * needed where it is created or used for inflation.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.common.BaseBindingDialogFragment;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubscriptionDoneDialog<DB extends ViewDataBinding> extends BaseBindingDialogFragment<DB> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock object for the one-time creation of componentManager.
   */
  public final Object componentManagerLock = new Object();

  public Hilt_SubscriptionDoneDialog() {
    super(R.layout.fragment_subscription_validation);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Reached only by the thread that finds the field still null while holding the lock.
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // While the host Context is null, this returns null unless hasHiltContext was set when the
    // wrapper was built.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes the default ViewModel factory through DefaultViewModelFactories for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Built once from the host Context. hasHiltContext is taken from the same Context in the
      // same call.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Guards against a second injection when both attach overloads run or the dialog reattaches.
    if (!injected) {
      injected = true;
      ((SubscriptionValidationInjector) generatedComponent()).inject((SubscriptionDoneDialog) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException when a wrapper from an earlier attach maps to another Activity.
    // The check precedes ensureContextWrapper on purpose.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SubscriptionValidationInjector) generatedComponent()).inject((SubscriptionDoneDialog) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the base inflater for each call and clones it, so views inflated for the dialog see
    // its component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
