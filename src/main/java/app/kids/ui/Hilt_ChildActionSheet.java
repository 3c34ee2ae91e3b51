/*
 * Bottom sheet base that gives ChildActionSheet its injected members and a Context tied to this
 * fragment. On first use, generatedComponent builds a FragmentComponentManager behind
 * double-checked locking. On attach, the host Context is wrapped once and cached, and the
 * component is cast to Hilt_KidsFragment_BottomSheetInjector to fill the subclass. getContext and
 * onGetLayoutInflater hand out wrappers that carry this fragment, so lookups made through them
 * reach the same component. The injected flag and the cached wrapper are the state the two
 * onAttach overloads share.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChildActionSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that skips the lock still sees a fully built manager once another thread
   * has stored it.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    // The unlocked check spares the lock on every call after setup. The check repeated inside the
    // lock stops two racing threads from each building a manager.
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
    // Returns null only when the host Context is gone and hasHiltContext is false. Otherwise the
    // cached wrapper is returned, and it is built first if missing.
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
    // Builds the wrapper only once per instance, so a later host change leaves the old wrapper in
    // place. hasHiltContext is read from the same host Context at that moment and is not
    // recomputed.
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
    // Both overloads can run during one attach. The flag leaves injection to whichever runs first
    // and makes a reattach skip it.
    if (!injected) {
      injected = true;
      ((Hilt_KidsFragment_BottomSheetInjector) generatedComponent()).inject((ChildActionSheet) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
    // Runs before ensureContextWrapper so it compares the wrapper left by an earlier attach. It
    // throws IllegalStateException when that wrapper belongs to a different Activity.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      ((Hilt_KidsFragment_BottomSheetInjector) generatedComponent()).inject((ChildActionSheet) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the given inflater anew instead of reusing contextWrapper. The inflater is
    // cloned, so the original stays unchanged.
    return original.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(original, this));
  }
}
