/*
 * Wraps the base_white_toolbar layout, whose root is an AppBarLayout, and exposes only its toolbar
 * as a typed field. The constructor gathers the root and the toolbar into a two-slot array, stores
 * the toolbar and flags a rebind. With no variables or observed fields, that rebind only resets
 * the flag.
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
 * Binding of base_white_toolbar, the toolbar that other layouts include.
 */
public class BaseWhiteToolbarBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 1, because mapBindings keeps slot 0 for the root.
    sViewsWithIds.put(com.evnevo.familykeeper.parentalcontrol.parents.R.id.toolbar, 1);
  }

  /**
   * All bits are set, so a rebind counts as pending before invalidateAll has run.
   */
  private long mDirtyFlags = -1;

  public BaseWhiteToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private BaseWhiteToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // If the view with this id is not a MaterialToolbar, this cast throws ClassCastException when
    // the binding is built.
    this.toolbar = (com.google.android.material.appbar.MaterialToolbar) bindings[1];
    ((com.google.android.material.appbar.AppBarLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used; any non-zero value means a rebind is due.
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
    // The base was given 0 observed fields, so no change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static BaseWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null parent lets the AppBarLayout take its layout params from it even when
    // attachToRoot is false.
    return DataBindingUtil.inflate(inflater, com.evnevo.familykeeper.parentalcontrol.parents.R.layout.base_white_toolbar, root, attachToRoot);
  }

  @NonNull
  public static BaseWhiteToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWhiteToolbarBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
