/*
 * Maps the custom_trial_view layout, a FrameLayout root holding a MaterialCardView and a label,
 * into typed fields. The constructor takes a three-slot array from mapBindings, casts slots 1 and
 * 2 into tvCard and tvLabel and flags a rebind. That rebind binds nothing and only clears the
 * flag, so the card's look and text are set by the view that owns the binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of custom_trial_view, the content of TrialView.
 */
public class CustomTrialViewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView tvCard;

  @NonNull
  public final android.widget.TextView tvLabel;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvCard, 1);
    // tvLabel is slot 2; slot 1 is the card and slot 0 the root.
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvLabel, 2);
  }

  /**
   * Starts at -1 so the binding is pending from the moment it exists.
   */
  private long mDirtyFlags = -1;

  public CustomTrialViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the root plus the card plus the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CustomTrialViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvCard = (com.google.android.material.card.MaterialCardView) bindings[1];
    this.tvLabel = (android.widget.TextView) bindings[2];
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // Links the binding to the root, so bind on that root returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id matches, so every call reports false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CustomTrialViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.custom_trial_view, root, attachToRoot);
  }

  @NonNull
  public static CustomTrialViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTrialViewBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
