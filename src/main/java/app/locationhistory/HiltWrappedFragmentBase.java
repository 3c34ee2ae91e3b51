/*
 * Adds Hilt injection to a data-binding fragment base. A FragmentComponentManager is created
 * lazily under a lock, and a component-wrapped context is built once. Injection runs on the first
 * attach, with the component cast to MapFragmentInjector and this cast to PlacesFragment.
 * Subclasses must therefore be PlacesFragment instances.
 */
package app.locationhistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.BaseBindingFragment;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltWrappedFragmentBase<DB extends ViewDataBinding> extends BaseBindingFragment<DB> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so the manager created in componentManager is seen fully constructed by any thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Flipped before inject is called, so a second attach callback does not inject again.
   */
  public boolean injected = false;

  public HiltWrappedFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the manager is built only once, and later calls skip the lock.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public final Context getContext() {
    // No host context means null, unless FragmentGetContextFix has disabled the fix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Before attach, this path is reached only when the fix is disabled.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // The wrapper and disableGetContextFix are fixed by the first call and never recomputed.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((MapFragmentInjector) generatedComponent()).inject((PlacesFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning with a wrapped inflater context lets inflated views reach the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Requires a prior wrapper to come from this same activity. Otherwise the state check throws
    // instead of keeping a context from the old activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((MapFragmentInjector) generatedComponent()).inject((PlacesFragment) this);
    }
  }
}
