package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.CardBindingBase;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.evnevo.familykeeper.parentalcontrol.parents.R;
import bindingtags.BindingTags;

/**
 * Two slots: the AppBarLayout root at 0 and the toolbar at 1, which the base receives as a
 * MaterialToolbar. A different view type in that slot fails the cast.
 */
public final class AppBarBinding extends CardBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
  }

  public long mDirtyFlags = -1L;

  public AppBarBinding(DataBindingComponent bindingComponent, View root) {
    Object[] bindings =
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    super(bindingComponent, root, (MaterialToolbar) bindings[1]);
    ((AppBarLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    r();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void r() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // The flag is set under the lock first, and z() is called only after the lock is released.
    z();
  }

  // Reports whether bindings are still pending.
  @Override
  public final boolean j() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // No observable fields are bound here.
  @Override
  public final boolean x(int localFieldId, int fieldId, Object object) {
    return false;
  }

  // Clears the dirty flags.
  @Override
  public final void e() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
