/*
 * Gets a pairing fragment ready for injection as it attaches: onAttach first builds a context
 * wrapper tied to the fragment, then injects its fields from the component that generatedComponent
 * creates on first demand. getContext and onGetLayoutInflater hand out wrapped contexts, so views
 * and lookups made through them reach that same component. The view model factory is wrapped too,
 * so injected view models can be built. Unlike the other bases, this one exposes only the
 * component and not its manager.
 */
package pairing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.childpairing.ChildPairingCodeFragmentInjector;
import app.childpairing.ChildPairingGuideFragmentInjector;
import app.di.BaseBindingFragment;

import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingCodeFragment;
import com.evnevo.familykeeper.parent.ui.fragments.child_pairing.ChildPairingGuideFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

/**
 * Hilt base for the two screens of the child pairing graphs, ChildPairingGuideFragment and
 * ChildPairingCodeFragment. It passes the binding inflater through, creates the component lazily,
 * injects once and wraps the context.
 */
public abstract class PairingBaseFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB> implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public PairingBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> bindingInflater) {
    super(bindingInflater);
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager exists, and the
   * second check inside the lock stops two threads from each building one.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached and disableGetContextFix is false, this returns null. When that flag is true,
    // it keeps returning the wrapper from the earlier attach. Before the first attach the flag is
    // still false, so a missing base context gives null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs once: later calls keep the first wrapper and flag, so the fragment stays tied to the
   * context it first attached to.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a repeat attach, the activity behind the existing wrapper must be the one now attaching.
    // Otherwise this throws IllegalStateException with the message below.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Injects the fragment's fields once, from the component of its host activity. */
  public void inject() {
    if (!injected) {
      injected = true;
      // Any fragment other than ChildPairingCodeFragment is cast to ChildPairingGuideFragment, so
      // only these two types can use this base.
      if (this instanceof ChildPairingCodeFragment) {
        ((ChildPairingCodeFragmentInjector) generatedComponent()).inject((ChildPairingCodeFragment) this);
      } else {
        ((ChildPairingGuideFragmentInjector) generatedComponent()).inject((ChildPairingGuideFragment) this);
      }
    }
  }
}
