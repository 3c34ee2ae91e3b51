/*
 * Data-binding fragment base for SupportFragment that forwards a binding inflater to
 * BaseBindingFragment and fills the subclass's dependencies on attach. A single
 * FragmentComponentManager is created lazily through double-checked locking and supplies the
 * component. At attach, the host Context is wrapped and cached, then the component's
 * injectSupportFragment method from SupportFragmentInjector is called once, guarded by the
 * injected flag. getContext and onGetLayoutInflater return wrappers carrying this fragment, so
 * lookups and inflated views reach its component.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.BaseBindingFragment;

import com.evnevo.familykeeper.parent.ui.fragments.SupportFragment;
import app.fragments.SupportFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import kotlin.jvm.functions.Function3;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SupportFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public Hilt_SupportFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> bindingInflater) {
    // Forwards the binding inflater unchanged; the base class decides when to call it.
    super(bindingInflater);
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking with a volatile field: only one manager is ever stored, and reads
    // after setup take no lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    // Each call after the first returns the component from the same manager.
    return componentManager.generatedComponent();
  }

  public boolean injected = false;

  public android.content.ContextWrapper contextWrapper;

  public boolean hasHiltContext;

  @Override
  public final Context getContext() {
    // Example: host Context null and hasHiltContext false gives null. Host Context present builds
    // the wrapper if needed and returns it.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the stock factory through DefaultViewModelFactories for this fragment's default
    // ViewModelProvider.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureContextWrapper() {
    // Builds the wrapper and reads hasHiltContext once; later calls reuse both.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);

      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // Throws ClassCastException unless the component implements SupportFragmentInjector and this is a
    // SupportFragment.
    if (!injected) {
      // Set before injectSupportFragment runs, so a nested attach call cannot inject twice.
      injected = true;
      ((SupportFragmentInjector) generatedComponent()).injectSupportFragment((SupportFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Ensures a wrapper kept from an earlier attach belongs to this same Activity, throwing
    // IllegalStateException otherwise.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((SupportFragmentInjector) generatedComponent()).injectSupportFragment((SupportFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Builds a new wrapper per call around the given inflater and clones the inflater with it.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }
}
