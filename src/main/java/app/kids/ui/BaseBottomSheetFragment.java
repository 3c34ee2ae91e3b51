/*
 * Gives a bottom sheet dialog Hilt's fragment plumbing. The component is created on first use
 * under a lock, a context wrapper is built once from the attach context, and member injection runs
 * once on attach. getContext and onGetLayoutInflater both hand out wrappers, so views and lookups
 * made by the sheet resolve through that component. The toast helper also uses that context.
 */
package app.kids.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import app.common.BaseBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for FeatureDetailBottomSheet: creates the component lazily, injects once through
 * FragmentInjector and wraps the context, plus the small helpers the sheet calls.
 */
public abstract class BaseBottomSheetFragment extends BaseBottomSheetDialog implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a thread that reads it as non-null outside the lock also sees the finished
   * manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // This second check under the lock keeps two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the wrapper exists the fix flag is still false, so a sheet that has never been
    // attached gets null rather than a wrapper around no context.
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
    // A wrapper kept from an earlier attach must belong to this same activity; otherwise
    // checkState throws.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(
        contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the cloned inflater lets the sheet's views reach the component.
    return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /** Injects the sheet's fields once, from the component of its host activity. */
  public void inject() {
    if (!injected) {
      // The flag is set before the call, so the other onAttach overload never injects a second
      // time, and neither does a later attach after a failed inject.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((FeatureDetailBottomSheet) this);
    }
  }

  /** Closes the sheet; a late call after the state was saved is ignored (see dismiss). */
  public void dismissSheet() {
    dismiss();
  }

  public Handler getMainHandler() {
    // A new handler is made on every call, and each one posts to the main looper.
    return new Handler(Looper.getMainLooper());
  }

  public void makeToast(String message) {
    Context context = getContext();
    // A detached sheet has no context, so the toast is skipped.
    if (context != null) {
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
  }
}
