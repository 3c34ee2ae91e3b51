/*
 * Gives a dialog fragment Hilt support and a data-bound view. On attach it builds one context
 * wrapper around the host context and runs member injection once. getContext and the layout
 * inflater then hand out wrapped contexts, and the component manager is created only when first
 * requested, under a lock. For the view, onCreateView inflates the layout and keeps the binding,
 * onViewCreated lets the subclass set up its views in initViews, and onDestroyView drops the
 * binding.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.evnevo.familykeeper.parent.ui.fragments.dialogs.EncryptMasterKeyDialogFragment;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of EncryptMasterKeyDialogFragment: a wrapped context, a lazily built component and a
 * single injection on first attach. The dialog's content is the data-binding layout
 * dialog_fragment_encrypt_master_key, kept in dataBinding from onCreateView until onDestroyView.
 * onAttach casts this to EncryptMasterKeyDialogFragment, so that must be the subclass.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that reads it without taking the lock in componentManager still sees a
   * fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public ViewComponentManager.FragmentContextWrapper contextWrapper;
  /**
   * Set only when the wrapper is created; when true, getContext keeps returning the wrapper after
   * the base context is gone.
   */
  public boolean hasHiltContext;
  public final Object componentLock = new Object();
  /**
   * Set before the inject call, so the two attach overloads inject at most once and an inject that
   * throws is not retried.
   */
  public boolean injected = false;

  @Nullable
  public ViewDataBinding dataBinding;

  /**
   * Called from onViewCreated, while dataBinding holds the inflated layout.
   */
  public abstract void initViews();

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    dataBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_encrypt_master_key, container, false);
    // Ties the data the binding observes to this fragment's lifecycle.
    dataBinding.setLifecycleOwner(this);
    return dataBinding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the binding and its views are not kept after the view is destroyed; subclasses
    // may use it only between onCreateView and onDestroyView.
    dataBinding = null;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The check outside the lock skips locking once the manager exists; the check inside stops two
    // racing threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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
    // Before the first attach there is neither a base context nor the flag, so null is returned
    // rather than a wrapper around null.
    if (super.getContext() == null && !hasHiltContext) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Runs before ensureContextWrapper: on first attach the wrapper is null and the check passes,
    // while a later attach must resolve to the same activity, because the wrapper is never
    // rebuilt.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    // In androidx this base call can also run onAttach(Activity), so inject may be reached twice;
    // the flag keeps it to one run.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps a new context on each call, so views inflated through this inflater get the Hilt
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void inject() {
    if (!injected) {
      injected = true;
      ((EncryptMasterKeyInjector) generatedComponent()).injectEncryptMasterKeyDialog((EncryptMasterKeyDialogFragment) this);
    }
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
