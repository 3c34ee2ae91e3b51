/*
 * Gives a dialog fragment dependency injection: it lazily builds one component manager, wraps the
 * fragment's context so lookups reach that component, and injects the subclass once on first
 * attach. getContext and both onAttach overloads go through ensureContextWrapper, so the wrapper
 * and the hasHiltContext flag are set together on the first such call. Whichever onAttach overload
 * runs first does the injection, and the injected flag makes the other skip it.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.evnevo.familykeeper.parentalcontrol.parents.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import app.common.BaseBindingDialogFragment;
import app.databinding.CardActionBinding;

/**
 * Hilt wiring: a wrapped context, a lazily built component and a single injection on first attach.
 * onAttach casts this to ProceedButtonFragment, so any other subclass fails with
 * ClassCastException there. The layout dialog_fragment_support binds to CardActionBinding
 * (DialogAlertBindingImpl); the component from generatedComponent() must implement ViewInjector.
 */
public abstract class BaseProceedFragment extends BaseBindingDialogFragment<CardActionBinding> implements GeneratedComponentManagerHolder {
  /**
   * Volatile, and paired with the double-checked lock in componentManager(), so concurrent callers
   * all end up with the same single manager.
   */
  public volatile FragmentComponentManager componentManager;
  public ContextWrapper contextWrapper;
  /**
   * When true, getContext keeps returning the wrapper even after the fragment's own context has
   * become null.
   */
  public boolean hasHiltContext;
  public final Object componentLock;
  public boolean injected;
  public BaseProceedFragment() {
    super(R.layout.dialog_fragment_support);
    this.componentLock = new Object();
    this.injected = false;
  }
  @Override()
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override()
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }
  @Override()
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  @Override()
  public final Context getContext() {
    // Once detached, this returns null unless hasHiltContext was set when the wrapper was first
    // built.
    if ((super.getContext() == null) && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }
  @Override()
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // A second attach must come from the same activity as the existing wrapper; otherwise the
    // check throws, since the wrapper would still point at the old activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // The injected flag is never reset, so members are injected once per instance even if the
    // fragment is attached again.
    if(! injected) {
      injected = true;
      ((ViewInjector) generatedComponent()).injectView((ProceedButtonFragment) BaseProceedFragment.this);
    }
  }
  @Override()
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if(! injected) {
      injected = true;
      ((ViewInjector) generatedComponent()).injectView((ProceedButtonFragment) BaseProceedFragment.this);
    }
  }
  @Override()
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper of its own context, so views inflated here can reach
    // the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is set only together with the wrapper, so it keeps the value read on the first call.
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
