package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnevo.familykeeper.parentalcontrol.parents.R;
import bindingtags.BindingTags;

/**
 * Two slots: the ConstraintLayout root at 0 and tvSlideshow at 1, which the base receives as its
 * textView. The root's plain tag is cleared, then it is tagged with this binding.
 */
public final class SlideshowItemBinding extends SlideshowBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvSlideshow, 1);
  }

  /**
   * Every bit is set at first, so j() returns true until e() first runs.
   */
  public long mDirtyFlags = -1L;

  public SlideshowItemBinding(DataBindingComponent bindingComponent, View root) {
    Object[] bindings =
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
    super(bindingComponent, root, (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    r();
  }

  // Marks everything dirty and requests a rebind.
  @Override
  public final void r() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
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
