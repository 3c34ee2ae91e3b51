/*
 * Adds Hilt injection to a data-binding fragment base. A FragmentComponentManager is created
 * lazily and backs generatedComponent. The host context is wrapped once into componentContext, and
 * on first attach the component injects this fragment as a FeatureTrackLocationFragment.
 * getContext, the layout inflater and the default ViewModel factory all return component-aware
 * versions. Both attach paths cast this to FeatureTrackLocationFragment, so subclasses must be
 * that type.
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

import com.evnevo.familykeeper.parent.ui.fragments.track_location.FeatureTrackLocationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.BaseBindingFragment;
import kotlin.jvm.functions.Function3;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFeatureTrackLocationFragment<DB extends ViewDataBinding> extends BaseBindingFragment<DB> implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean disableGetContextFix;

  /**
   * Volatile so the double-checked creation in componentManager hands other threads a fully built
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so running both onAttach overloads injects only once. It is never reset.
   */
  public boolean injected = false;

  public HiltFeatureTrackLocationFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends DB> inflate) {
    super(inflate);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The outer null test skips the lock once the manager exists. The inner test, under
    // componentManagerLock, stops two threads from each creating a manager.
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
    // disableGetContextFix is assigned only in initializeComponentContext. Before the first wrap,
    // a fragment with no host context therefore always gets null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is wrapped through DefaultViewModelFactories with this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final void initializeComponentContext() {
    // The body runs once. After that, componentContext keeps the first wrapper even past detach.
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
      ((FeatureTrackLocationFragmentInjector) generatedComponent()).inject((FeatureTrackLocationFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // An existing wrapper must belong to this same activity. Attaching to a different activity
    // fails the state check instead of reusing the old wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((FeatureTrackLocationFragmentInjector) generatedComponent()).inject((FeatureTrackLocationFragment) this);
    }
  }
}
