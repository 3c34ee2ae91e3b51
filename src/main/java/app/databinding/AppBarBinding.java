/*
 * Binds the app bar layout. mapBindings fills a two-slot array: slot 0 is the AppBarLayout root
 * and slot 1 the toolbar, which goes straight to the CardBindingBase constructor. The binding then
 * clears slot 0's tag, registers itself on the root and marks itself dirty. With no variables or
 * observable fields, executeBindings just resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.CardBindingBase;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evnevo.familykeeper.parentalcontrol.parents.R;

public final class AppBarBinding extends CardBindingBase {
  /**
   * Only the toolbar id is mapped, to slot 1, so the array size is 2.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  public long mDirtyFlags = -1L;

  public AppBarBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private AppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // If the layout lacks that id, slot 1 stays null; the cast accepts null and the base class
    // receives null.
    super(bindingComponent, root, (MaterialToolbar) bindings[1]);
    ((AppBarLayout) bindings[0]).setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // No observable fields are bound here.
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Clears the dirty flags.
  @Override
  public final void executeBindings() {
    // There is nothing to bind, so clearing the flag is the whole pass. hasPendingBindings returns
    // false afterwards until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
