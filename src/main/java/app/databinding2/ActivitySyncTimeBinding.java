/*
 * Gives the activity typed access to the sync-time message and the open-settings button of
 * activity_sync_time. The constructor has mapBindings collect the root and both views into a
 * three-slot array, casts each slot into its field and marks the binding dirty. The layout has no
 * variables, so the rebind that follows only clears the dirty flag, and texts and listeners are
 * set by whoever holds the binding.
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
 * Binding of activity_sync_time, shown when the device clock is off.
 */
public class ActivitySyncTimeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSyncTime;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnOpenSettings;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Values are slots in the array mapBindings fills; slot 0 belongs to the root, so the listed
    // views start at 1.
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.tvSyncTime, 1);
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.btnOpenSettings, 2);
  }

  /**
   * -1 sets every bit, so hasPendingBindings reports true from creation until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1;

  public ActivitySyncTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivitySyncTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.tvSyncTime = (android.widget.TextView) bindings[1];
    this.btnOpenSettings = (com.google.android.material.button.MaterialButton) bindings[2];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root, so a later bind on that view returns this instance.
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
  public static ActivitySyncTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.activity_sync_time, root, attachToRoot);
  }

  @NonNull
  public static ActivitySyncTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncTimeBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
