/*
 * Data-binding fragment base for SubscriptionsFragment that passes a binding inflater to
 * BaseBindingFragment and performs dependency injection. generatedComponent lazily builds one
 * FragmentComponentManager behind double-checked locking. Attaching wraps the host Context once,
 * then casts the component to SubscriptionsInjector to fill the SubscriptionsFragment subclass,
 * with the injected flag preventing a repeat. Afterwards, getContext returns that cached wrapper,
 * and onGetLayoutInflater clones each inflater around a fresh wrapper so inflated views can reach
 * this fragment's component.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.BaseBindingFragment;

import com.evnevo.familykeeper.parent.ui.fragments.SubscriptionsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import kotlin.jvm.functions.Function3;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SubscriptionsFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * The function receives a LayoutInflater, a parent ViewGroup and a Boolean and returns the
   * binding. The base class is handed this function instead of a layout id.
   */
  public Hilt_SubscriptionsFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> bindingInflater) {
    // The raw Function3 cast bypasses generic checks. Because of erasure, DB is never verified
    // at runtime, so a mismatched binding fails only where it is used.
    super((Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB>) (Function3) bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Skips the lock once the manager exists. The inner check keeps racing threads from creating
    // two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Whatever this returns is cast to SubscriptionsInjector in onAttach; a component without that
    // interface throws ClassCastException.
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // Returns null only if both the host Context is null and hasHiltContext is false.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the stock factory to DefaultViewModelFactories, which returns the factory used for
    // ViewModels requested without one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The first call fixes both the wrapper and hasHiltContext; later calls return without
      // change.
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // The wrapper exists by now, so anything injected that calls getContext sees it. The flag
    // keeps injection to the first overload that runs.
    if (!injected) {
      injected = true;
      ((SubscriptionsInjector) generatedComponent()).inject((SubscriptionsFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Compares the Activity behind any earlier wrapper with the new one and throws
    // IllegalStateException if they differ.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SubscriptionsInjector) generatedComponent()).inject((SubscriptionsFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Does not reuse contextWrapper; every call builds a new wrapper over the given inflater.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
