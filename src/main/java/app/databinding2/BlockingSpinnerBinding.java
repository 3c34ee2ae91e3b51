/*
 * Binds the blocking-spinner layout. The constructor maps the inflated view tree into an array
 * through a static id-to-index table, gives the root FrameLayout to the base class and stores
 * itself on the root under the data-binding tag. The layout has no variables or observed fields,
 * so the flag methods only track whether a rebind was asked for. invalidateAll sets the flag and
 * schedules a rebind, and executeBindings clears it without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import app.resources.IdRes;

public final class BlockingSpinnerBinding extends SpinnerBindingBase {

  /**
   * Maps view ids to slots in the bindings array. Slot 0 is kept for the root, so the two ids take
   * slots 1 and 2, which is why mapBindings is given a size of 3.
   */
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.ivBlockingLayer, 1);
    sViewsWithIds.put(IdRes.spinKit, 2);
  }

  public BlockingSpinnerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // bindings holds the layout root at index 0 and the views with ids after it
  private BlockingSpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]);
    ImageView ivBlockingLayer = (ImageView) bindings[1];
    SpinKitView spinKit = (SpinKitView) bindings[2];
    // flLoading is bindings[0], the layout root, so this clears the root's tag after mapping.
    this.flLoading.setTag((Object) null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object sender, int fieldId) {
    return false;
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
