/*
 * Prepares the web protection home card for injection: when it attaches, a context wrapper tied to
 * this fragment is built, and then the card's fields are injected from the component. The manager
 * behind that component is created on the first call to componentManager and then kept.
 * getContext, the layout inflater and the view model factory all hand out versions bound to it.
 */
package parent.webprotection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.di.BaseFeatureHomeCardFragment;
import app.di.FeatureConfiguration;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

/**
 * Hilt base for WebProtectionFragment, between it and its card base. It passes the configuration
 * and the binding inflater through, creates the component lazily, injects once and wraps the
 * context.
 */
public abstract class Hilt_WebProtectionFragment extends BaseFeatureHomeCardFragment implements GeneratedComponentManagerHolder {
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  public Hilt_WebProtectionFragment(FeatureConfiguration configuration, Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends ViewDataBinding> bindingInflater) {
    // Both values go straight to BaseFeatureHomeCardFragment; this class stores neither.
    super(configuration, bindingInflater);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The lock is taken only while the manager is still null, and the null check is repeated
    // inside it, so only one manager is ever assigned to the volatile field.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null here means there is no base context and disableGetContextFix is still false. Once that
    // flag has been read as true from a context, the stored wrapper is returned instead.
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
   * The wrapper and the flag are computed together from the first base context and are never
   * replaced.
   */
  public final void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    // Reattaching to a different activity throws IllegalStateException, because the existing
    // wrapper still points at the first one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Injects the fragment's fields once, from the component of its host activity. */
  public void inject() {
    // Set before injecting, so the second onAttach overload, or any repeat attach, does not inject
    // again. The cast limits this base to WebProtectionFragment.
    if (!injected) {
      injected = true;
      ((WebProtectionFragmentInjector) generatedComponent()).injectWebProtectionFragment((WebProtectionFragment) this);
    }
  }
}
